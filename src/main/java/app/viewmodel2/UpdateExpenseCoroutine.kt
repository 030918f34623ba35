/*
 * Sends the edited expense and publishes the awaited answer to result, reaching the API through
 * expenseRepository rather than repository.
 */
package app.viewmodel2

import app.expense.model.Expense

class UpdateExpenseCoroutine(private val viewModel: ExpenseViewModel2, private val expense: Expense) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.result.value = viewModel.expenseRepository.apiService.updateExpense(expense).await()
    }
}
