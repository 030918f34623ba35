/*
 * Opens the member selection dialog, seeded with the expense's current members. The dialog's
 * confirmed selection is then pushed into the activity's adapter.
 */
package app.group.ui

import android.os.Bundle
import android.view.View
import app.calendar.SplitMemberSelectDialogFragment
import app.expense.model.Expense
import app.expense.model.ExpenseMember
import com.elrivio.wally.ui.activity.ExpenseEditActivity

internal class ExpenseMembersClickListener(
    private val activity: ExpenseEditActivity,
    private val expense: Expense
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // putParcelableArrayList accepts only an ArrayList, so the members are copied into one.
        // This also keeps the bundle's list separate from the expense's list.
        val memberList = ArrayList(expense.members)
        val bundle = Bundle()
        bundle.putParcelableArrayList("INTENT_MEMBER_LIST", memberList)
        val dialogFragment = SplitMemberSelectDialogFragment()
        dialogFragment.arguments = bundle
        dialogFragment.listener =
            object : SplitMemberSelectDialogFragment.MemberSelectionListener {
                override fun onMembersSelected(members: ArrayList<ExpenseMember>) {
                    // Only the adapter receives the selection here. notifyDataSetChanged then
                    // redraws every row.
                    activity.adapter.setMembers(members)
                    activity.adapter.notifyDataSetChanged()
                }
            }
        dialogFragment.show(activity.supportFragmentManager, "MEMBERS")
    }
}
