package app.expense.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A category of an expense: a top-level group carries its children in categories, a leaf an
 * empty list. Stored as part of the expense's JSON, so resourceId is the icon's drawable id.
 */
data class SubCategory(
    var id: Long = 0,
    var name: String? = null,
    var resourceId: Int = 0,
    var categories: List<SubCategory>? = emptyList()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubCategory> {
        override fun createFromParcel(parcel: Parcel): SubCategory = SubCategory(
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() != 0) List(parcel.readInt()) { createFromParcel(parcel) } else null
        )

        override fun newArray(size: Int) = arrayOfNulls<SubCategory?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeLong(id)
        writeString(name)
        writeInt(resourceId)
        // A 1/0 flag tells whether categories is set; the children follow their count.
        val children = categories
        if (children != null) {
            writeInt(1)
            writeInt(children.size)
            for (child in children) child.writeToParcel(this, 0)
        } else writeInt(0)
    }

    override fun describeContents() = 0
}
