/*
 * Acts as a no-argument callback that converts the owner activity's expense id to Long and, when
 * that id is non-null, hands a DeleteExpenseRoutine to the owner's view model to run.
 */
package app.expense.ui

import com.elrivio.wally.ui.ExpenseActivity
import app.viewmodel2.DeleteExpenseRoutine

/**
 * Deletes the owner's expense, if it has an id.
 */
class ExpenseDeleteAction(private val owner: ExpenseActivity) : () -> Unit {
    override fun invoke() {
        val id = owner.expense.id?.toLong()

        id?.let {
            owner.viewModel.executeRoutine(
                DeleteExpenseRoutine(
                    viewModel = owner.viewModel,
                    expenseId = it
                )
            )
        }
    }
}
