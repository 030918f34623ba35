package app.viewmodel

import androidx.lifecycle.Observer

class BooleanObserver internal constructor(private val viewModel: CurrencyRepository) : Observer<Boolean> {
    /**
     * LiveData.value may only be set on the main thread; observers are normally called there.
     */
    override fun onChanged(results: Boolean) {
        viewModel.loading.value = results
    }
}
