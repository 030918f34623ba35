/*
 * Describes a group and lets Android parcel it. writeToParcel writes the fields in a fixed order,
 * and createFromParcel reads them back in that same order. Each nullable nested object is preceded
 * by a 1 or 0 presence flag, and the member list by its size, so both methods must change
 * together.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

data class Group(
    var id: Long = 0,
    var name: String? = null,
    var type: GroupType? = null,
    var members: List<User> = emptyList(),
    var createdBy: User? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Group> {
        /**
         * Each argument reads in writeToParcel's order, and each nested creator consumes its own
         * bytes from the same parcel before the next read.
         */
        override fun createFromParcel(parcel: Parcel) = Group(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() != 0) GroupType.CREATOR.createFromParcel(parcel) else null,
            List(parcel.readInt()) { User.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Group?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(name)
        if (type != null) {
            writeInt(1)
            type!!.writeToParcel(this, 0)
        } else writeInt(0)
        // The size comes first so the reader knows how many members follow; two members write 2,
        // then two member payloads.
        writeInt(members.size)
        for (member in members)
            member.writeToParcel(this, 0)
        if (createdBy != null) {
            writeInt(1)
            createdBy!!.writeToParcel(this, 0)
        } else writeInt(0)
        writeString(createdAt)
        writeString(updatedAt)
    }

    override fun describeContents() = 0
}
