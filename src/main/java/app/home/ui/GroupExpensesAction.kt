/*
 * Action that asks the fragment's view model to load expenses by the given group's id alone.
 */
package app.home.ui

import app.expense.model.Group

class GroupExpensesAction(
        private val it: ExpenseListFragment,
        private val item: Group
) : () -> Unit {
    override fun invoke() {
        it.viewModel.loadExpenses(
                groupId = item.id
        )
    }
}
