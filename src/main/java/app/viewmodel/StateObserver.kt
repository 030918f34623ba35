/*
 * Observes request failures and copies each one into the currency repository's failure LiveData,
 * replacing the previous value.
 */
package app.viewmodel

import androidx.lifecycle.Observer
import app.paging.RequestFailure

class StateObserver internal constructor(private val repository: CurrencyRepository) : Observer<RequestFailure> {
    override fun onChanged(results: RequestFailure) {
        repository.failure.value = results
    }
}
