/*
 * Hands the expense captured at bind time to the adapter's onAddClick when the button is clicked.
 */
package app.ui.adapter

import android.view.View
import app.expense.model.Expense

class RepeatExpenseAddClickListener(
    private val adapter: RepeatExpenseAdapter,
    private val expense: Expense) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.onAddClick(expense)
    }

}
