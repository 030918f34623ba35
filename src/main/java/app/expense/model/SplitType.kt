/*
 * Parcels a split type as a plain id, then its name, and reads them back in the same order; id is
 * non-null, so it needs no presence flag.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

data class SplitType(
    var id: Long = 0,
    var name: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SplitType> {
        override fun createFromParcel(parcel: Parcel) = SplitType(
            parcel.readLong(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SplitType?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(name)
    }

    override fun describeContents() = 0
}
