/*
 * Wraps the awaited repeat-expense list in a one-element outer list before publishing it to
 * expenseList.
 */
package app.viewmodel2

class FetchExpensesRoutine(private val viewModel: RepeatExpenseViewModel, private val userId: Long) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.expenseList.value = arrayListOf(viewModel.repository.apiService.getRepeatExpenses(userId).await())
    }
}
