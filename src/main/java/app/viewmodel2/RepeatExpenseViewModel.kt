package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.expense.model.Expense
import app.viewmodel.ExpenseRepository

/**
 * Pending repeat expenses: result carries an added expense, total the id of a skipped one, and
 * expenseList the pending ones as a single stack.
 */
class RepeatExpenseViewModel(var repository: ExpenseRepository) : BaseViewModel<Expense>() {
    val total = MutableLiveData<Long>()
    val expenseList = MutableLiveData<ArrayList<ArrayList<Expense>>>()
}
