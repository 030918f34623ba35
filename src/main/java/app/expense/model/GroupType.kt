/*
 * Parcels a group type by writing id, name and image resource id in order. Each nullable number
 * gets a 1 or 0 flag first, which createFromParcel checks before reading the value.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

data class GroupType(
    var id: Long? = 0,
    var name: String? = null,
    @Transient
    var imageResourceId: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GroupType> {
        override fun createFromParcel(parcel: Parcel) = GroupType(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int) = arrayOfNulls<GroupType?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (id != null) {
            writeInt(1)
            writeLong(id!!)
        } else writeInt(0)
        writeString(name)
        // Despite @Transient, imageResourceId is still written here, so a parceled copy keeps it.
        if (imageResourceId != null) {
            writeInt(1)
            writeInt(imageResourceId!!)
        } else writeInt(0)
    }

    override fun describeContents() = 0
}
