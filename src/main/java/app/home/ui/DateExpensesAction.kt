package app.home.ui

/**
 * Loads the expenses of the signed-in user, passing the item name
 * as both string arguments.
 */
class DateExpensesAction(
        private val it: ExpenseListFragment,
        private val itemName: String
) : () -> Unit {
    override fun invoke() {

        val currentUserID = it.preferences.getUserData()?.id

        if (currentUserID != null) {
            // The same name fills both string arguments; nothing loads when no user is stored.
            it.viewModel.loadExpenses(
                    currentUserID,
                    itemName,
                    itemName
            )
        }
    }
}
