/*
 * Skips one repeat expense by id and publishes the awaited answer to total, not result.
 */
package app.viewmodel2

class SkipExpenseRoutine(private val viewModel: RepeatExpenseViewModel, private val id: Long) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.total.value = viewModel.repository.apiService.skipRepeatExpense(id).await()
    }
}
