/*
 * Observes Boolean changes and copies each one into the repository's loading LiveData.
 */
package app.viewmodel

import androidx.lifecycle.Observer

class BooleanObserver internal constructor(private val repository: CurrencyRepository) : Observer<Boolean> {
    override fun onChanged(results: Boolean) {
        repository.loading.value = results
    }
}
