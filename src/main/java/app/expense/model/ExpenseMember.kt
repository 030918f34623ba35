/*
 * Links an optional user to an expense together with a participating flag, and writes them to a
 * Parcel for ExpenseMemberCreator. The id and member each sit behind a 1 or 0 presence flag, and
 * the member's user data is nested inline.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

data class ExpenseMember(var id: Long? = null,
                         var member: User? = null,
                         var participating: Boolean = false): Parcelable {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (id != null) {
            dest!!.writeInt(1)
            dest.writeLong(id!!)
        } else {
            dest!!.writeInt(0)
        }
        if (member != null) {
            dest.writeInt(1)
            member!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // Parcel is written with an int here, 1 for true and 0 for false.
        dest.writeInt(if (participating) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Replaces the data class default string form.
     */
    override fun toString(): String {
        return "ExpenseMembers(id=$id, member=$member, participating=$participating)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpenseMember> = ExpenseMemberCreator()
    }
}
