/*
 * Sends one expense to the API and writes the awaited response into the view model's result.
 */
package app.viewmodel2

import app.expense.model.ExpenseRequest

class AddExpenseCoroutine(
    private val viewModel: ExpenseViewModel2,
    private val expense: ExpenseRequest
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.result.value = viewModel.expenseRepository.apiService.addExpense(expense).await()
    }
}
