/*
 * Casts each emitted value to a list of expense groups and switches between the empty-state layout
 * and the recycler view. In every case it then passes the list to the fragment.
 */
package app.home.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.expense.model.Expense
import app.profile.ViewIds

class ExpenseListObserver<T>(private val fragment: RepeatExpensesFragment) : Observer<T> {
  override fun onChanged(o: T) {
    // The cast is unchecked, so a value of another type fails here. The empty state shows when
    // there are no groups and also when the first group is empty: [[]] counts as empty even if
    // later groups have items.
    val list = o as ArrayList<ArrayList<Expense>>
    // empty state
    if (list.isEmpty()) {
      fragment.requireView().findViewById<ConstraintLayout>(ViewIds.noExpenseLayout).visibility = View.VISIBLE
      fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
    } else if (list.first().isEmpty()) {
      fragment.requireView().findViewById<ConstraintLayout>(ViewIds.noExpenseLayout).visibility = View.VISIBLE
      fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
    } else {
      fragment.requireView().findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
      fragment.requireView().findViewById<ConstraintLayout>(ViewIds.noExpenseLayout).visibility = View.GONE
    }
    fragment.updateList(list)
  }
}
