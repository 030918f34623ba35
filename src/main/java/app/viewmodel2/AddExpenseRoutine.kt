/*
 * Sends one repeat-expense request and sets the awaited answer as result, which must happen on the
 * main thread.
 */
package app.viewmodel2

import app.expense.model.ExpenseRequest

class AddExpenseRoutine(private val viewModel: RepeatExpenseViewModel, private val request: ExpenseRequest) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.result.value = viewModel.repository.apiService.addRepeatExpense(request).await()
    }
}
