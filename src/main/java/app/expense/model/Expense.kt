/*
 * Carries one expense through a Parcel, including its nested split type, subcategory, members,
 * user and group. writeToParcel lays fields out in a fixed sequence, nesting each child's own
 * writeToParcel output inline in the same parcel. ExpenseCreator must read in the very same
 * sequence, so adding, removing or reordering a field means changing both classes together.
 * Nullable non-string values carry a 1 or 0 presence flag, and the members list is written behind
 * a count prefix.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The members list defaults to empty rather than null, so it needs no presence flag when
 * parcelled.
 */
data class Expense(var id: Long? = null,
                   var text: String? = null,
                   var amount: Float? = null,
                   var description: String? = null,
                   var billFileName: String? = null,
                   var splitType: SplitType? = null,
                   var subCategory: SubCategory? = null,
                   var members: List<ExpenseMember> = listOf(),
                   var user: User? = null,
                   var group: Group? = null,
                   var createdAt: String? = null,
                   var updatedAt: String? = null,
                   var repeatedAt: String? = null): Parcelable {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Each nullable value is preceded by 1 when present and 0 when null
        if (id != null) {
            dest!!.writeInt(1)
            dest.writeLong(id!!)
        } else {
            dest!!.writeInt(0)
        }
        dest.writeString(text)
        if (amount != null) {
            dest.writeInt(1)
            dest.writeFloat(amount!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(description)
        dest.writeString(billFileName)
        if (splitType != null) {
            dest.writeInt(1)
            // The nested object writes its fields straight into this parcel right after the flag,
            // so the reader must call the matching CREATOR at this point.
            splitType!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (subCategory != null) {
            dest.writeInt(1)
            subCategory!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // The count lets the reader know how many member records follow, for example 2 members
        // write 2 and then two ExpenseMember blocks, while an empty list writes only 0.
        dest.writeInt(members.size)
        for (expenseMember in members) {
            expenseMember.writeToParcel(dest, 0)
        }
        if (user != null) {
            dest.writeInt(1)
            user!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (group != null) {
            dest.writeInt(1)
            group!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // The three timestamps stay as strings and are written last, so they are read last.
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(repeatedAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Expense> = ExpenseCreator()
    }
}
