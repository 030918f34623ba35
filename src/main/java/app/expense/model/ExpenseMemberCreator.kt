/*
 * Reads an ExpenseMember in the order ExpenseMember.writeToParcel writes it, delegating the nested
 * user to User.CREATOR.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

class ExpenseMemberCreator: Parcelable.Creator<ExpenseMember> {

    override fun createFromParcel(source: Parcel?): ExpenseMember {
        return ExpenseMember(
                id = if (source!!.readInt() != 0) source.readLong() else null,
                member = if (source.readInt() != 0) User.CREATOR.createFromParcel(source) else null,
                participating = source.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<ExpenseMember?> {
        return arrayOfNulls(size)
    }
}
