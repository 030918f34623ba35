/*
 * Function object that, when invoked, asks the home fragment to launch the repeat-expense screen.
 */
package app.home.ui

class OpenRepeatExpensesAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.launchRepeatExpenseActivity()
    }
}
