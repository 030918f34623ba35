/*
 * Removes one expense by id and sets the awaited answer as result, on the main thread.
 */
package app.viewmodel2

class DeleteExpenseRoutine(private val viewModel: ExpenseViewModel, private val expenseId: Long) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.result.value = viewModel.repository.apiService.removeExpense(expenseId).await()
    }
}
