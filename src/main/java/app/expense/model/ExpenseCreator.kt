/*
 * Rebuilds an Expense from the layout written by Expense.writeToParcel, delegating nested objects
 * to their own CREATORs.
 */
package app.expense.model

import android.os.Parcel
import android.os.Parcelable

class ExpenseCreator: Parcelable.Creator<Expense> {

    override fun createFromParcel(source: Parcel?): Expense {
        // Kotlin evaluates named arguments in the order they appear here, which is what keeps
        // these reads aligned with the write order, so the argument order must not change.
        return Expense(
                id = if (source!!.readInt() != 0) source.readLong() else null,
                text = source.readString(),
                amount = if (source.readInt() != 0) source.readFloat() else null,
                description = source.readString(),
                billFileName = source.readString(),
                splitType = if (source.readInt() != 0) SplitType.CREATOR.createFromParcel(source) else null,
                subCategory = if (source.readInt() != 0) SubCategory.CREATOR.createFromParcel(source) else null,
                members = (0 until source.readInt()).map { ExpenseMember.CREATOR.createFromParcel(source)  },
                user = if (source.readInt() != 0) User.CREATOR.createFromParcel(source) else null,
                group = if (source.readInt() != 0) Group.CREATOR.createFromParcel(source) else null,
                createdAt = source.readString(),
                updatedAt = source.readString(),
                repeatedAt = source.readString()
        )
    }

    override fun newArray(size: Int): Array<out Expense?> {
        return arrayOfNulls(size)
    }
}
