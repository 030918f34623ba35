/*
 * Drives the group screen's two-step action button and picks the step from the button's label. In
 * the first step it validates the typed amount, rearranges the constraint layout to show the
 * members list and relabels the button. In the second step it requires at least one selected
 * member. It then fills the activity's expense with a split type, the members and the group, and
 * opens the expense dialog. The button text is the only state that tells the two steps apart, so
 * it changes only once an amount is accepted.
 */
package app.group.ui

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elrivio.wally.R
import app.expense.model.ExpenseMember
import app.expense.model.SplitType
import com.elrivio.wally.ui.activity.GroupActivity
import com.elrivio.wally.ui.activity.initLayout

internal class GroupActionClickListener(
    private val activity: GroupActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The label is compared with the localized string, so this check follows the current
        // locale.
        if (activity.findViewById<MaterialButton>(R.id.actionButton)
                .text == activity.getString(R.string.select_members)
        ) {
            val textLayout: TextInputLayout =
                activity.findViewById<View>(R.id.amountEditTextLayout) as TextInputLayout
            val editText: TextInputEditText =
                activity.findViewById<View>(R.id.amountEditText) as TextInputEditText
            val editableAmount: CharSequence? = editText.text
            // Null or empty text gets the empty-amount error. A parsed amount of zero, or text that
            // is no number, gets the zero-amount error.
            if (editableAmount != null && !editableAmount.isEmpty()) {
                activity.findViewById<TextInputLayout>(R.id.amountEditTextLayout).error =
                    null
                // Text that is not a number falls back to 0. For example, "1.2.3" ends in the
                // zero-amount error, while "12.5" parses to 12.5f and passes.
                val amount = editableAmount.toString().toFloatOrNull() ?: 0f
                if (amount != 0.toFloat()) {
                    activity.findViewById<TextInputLayout>(R.id.amountEditTextLayout).error =
                        null
                    if (amount != 0.toFloat()) {
                        activity.findViewById<TextInputLayout>(R.id.amountEditTextLayout).error =
                            null

                        // A fresh set is cloned from the parent layout, so the new constraints
                        // start from the layout's current state and not from a set left over from
                        // an earlier click.
                        activity.constraintSet = ConstraintSet()
                        activity.constraintSet.clone(
                            activity.findViewById<ConstraintLayout>(R.id.parentLayout)
                        )
                        // Pins the members list's START (6) and END (7) to the parent (PARENT_ID
                        // 0), which stretches the list across the full width.
                        activity.constraintSet.connect(
                            activity.findViewById<RecyclerView>(R.id.membersRecyclerView).getId(), 6, 0, 6
                        )
                        activity.constraintSet.connect(
                            activity.findViewById<RecyclerView>(R.id.membersRecyclerView).getId(), 7, 0, 7
                        )

                        // The amount block loses its START link, and its END is tied to the
                        // parent's START. This places it left of the parent, off screen.
                        activity.constraintSet.clear(activity.findViewById<View>(R.id.amountLayout).getId(), 6)
                        activity.constraintSet
                            .connect(activity.findViewById<View>(R.id.amountLayout).getId(), 7, 0, 6)

                        // The button's TOP (3) is placed under the members list's BOTTOM (4).
                        activity.constraintSet
                            .connect(
                                activity.findViewById<Button>(R.id.actionButton).getId(), 3,
                                activity.findViewById<RecyclerView>(R.id.membersRecyclerView).getId(), 4
                            )

                        activity.applyConstraints(activity.findViewById<ConstraintLayout>(R.id.parentLayout))
                        // Relabelling the button sends the next click into the member step.
                        activity.findViewById<MaterialButton>(R.id.actionButton)
                            .setText(activity.getString(R.string.split_expense))
                        // The amount is stored only after it passes validation, so a rejected
                        // entry never reaches the expense.
                        activity.expense.amount = amount
                    } else {
                        textLayout.error =
                            activity.getString(R.string.error_zero_amount)
                    }
                } else {
                    textLayout.error =
                        activity.getString(R.string.error_zero_amount)
                }
            } else {
                textLayout.error =
                    activity.getString(R.string.error_empty_amount)
            }
        } else {
            // One selected member is enough. The loop stops at the first one, and an empty list
            // leads to the no-members error.
            val members = activity.adapter.currentList
            var anyMemberSelected = false
            for (i in members) {
                if (i.isSelected) {
                    anyMemberSelected = true
                    break
                }
            }
            if (!anyMemberSelected) {
                activity.showError(activity.getString(R.string.error_no_members_selected))
            } else {
                // Index 1 picks the Group split type, id 2.
                activity.expense.splitType = listOf(
                    SplitType(1L, "None"),
                    SplitType(2L, "Group"),
                    SplitType(3L, "Other")
                )[1]
                // Every adapter member becomes an ExpenseMember with a null first argument and its
                // selection flag. Unselected members therefore stay in the list, marked false.
                val expenseMembers = ArrayList<ExpenseMember>(members.size)
                for (u in members) {
                    expenseMembers.add(ExpenseMember(null, u, u.isSelected))
                }
                activity.expense.members = expenseMembers
                // The group is set on the expense before the dialog opens, so the dialog receives
                // the expense with the amount, split type, members and group all filled in.
                activity.expense.group = activity.group
                // The screen goes back to the amount step only after the dialog reports a save.
                activity.showExpenseDialog(activity.expense) { initLayout(activity) }
            }
        }
    }
}
