package app.viewmodel2

import app.expense.model.Expense
import app.viewmodel.ExpenseRepository

/**
 * The expense screen's view model: result carries the id of a deleted expense.
 */
class ExpenseViewModel(var repository: ExpenseRepository) : BaseViewModel<Long>() {

    fun deleteExpense(expense: Expense) = executeRoutine(DeleteExpenseRoutine(this, expense.id!!))
}
