/*
 * Action that loads expenses for the id of the user stored in preferences, and does nothing when
 * no user data or id is stored.
 */
package app.home.ui

/**
 * Loads the expenses of the signed-in user.
 */
class UserExpensesAction(
        private val it: ExpenseListFragment
) : () -> Unit {
    override fun invoke() {

        val currentUserID = it.preferences.getUserData()?.id

        if (currentUserID != null) {
            it.viewModel.loadExpenses(
                    currentUserID
            )
        }
    }
}
