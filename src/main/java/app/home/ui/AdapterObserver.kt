package app.home.ui

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter

/**
 * Submits each new paged list to the fragment's adapter.
 */
class AdapterObserver<T>(private val it: ExpenseListFragment) : Observer<T> {
    override fun onChanged(expense: T) {
        // Both casts are unchecked: the adapter must be a PagedListAdapter and each value a
        // PagedList.
        @Suppress("UNCHECKED_CAST")
        (it.adapter as PagedListAdapter<Any, *>).submitList(expense as PagedList<Any>)
    }
}
