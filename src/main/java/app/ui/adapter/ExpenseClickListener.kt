/*
 * Forwards a tap on an expense row to the adapter's itemClickHandler, read at tap time, with the
 * bound expense.
 */
package app.ui.adapter

import android.view.View
import app.expense.model.Expense

class ExpenseClickListener(val adapter:ExpenseAdapter,val expense:Expense):View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickHandler(expense)
    }
}
