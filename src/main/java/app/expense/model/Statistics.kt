/*
 * Carries an optional amount for a sub-category id and parcels both, writing a 1 or 0 presence
 * flag before each value.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

data class Statistics(
    var subCategoryId: Long? = null,
    var amount: Float? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Statistics> {
        /**
         * A 0 flag yields null without reading the value, so a null amount writes only 0 and reads
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel) = Statistics(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null
        )

        override fun newArray(size: Int) = arrayOfNulls<Statistics?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (subCategoryId != null) {
            writeInt(1)
            writeLong(subCategoryId!!)
        } else writeInt(0)
        if (amount != null) {
            writeInt(1)
            writeFloat(amount!!)
        } else writeInt(0)
    }

    override fun describeContents() = 0
}
