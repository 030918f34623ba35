package app.home.ui

import androidx.lifecycle.Observer
import app.paging.RequestFailure

/**
 * Shows the message of a request failure.
 */
class StateObserver<T>(private val it: ExpenseListFragment) : Observer<T> {
    override fun onChanged(requestFailure: T) {
        // Throws ClassCastException when the value is not a RequestFailure.
        it.showMessage((requestFailure as RequestFailure).error.orEmpty())
    }
}
