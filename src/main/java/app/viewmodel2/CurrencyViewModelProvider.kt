/*
 * Builds a new CurrencyViewModel on every get, asking the CurrencyRepository provider for its
 * repository each time.
 */
package app.viewmodel2

import app.viewmodel.CurrencyRepository
import app.viewmodel.CurrencyViewModel
import javax.inject.Provider

class CurrencyViewModelProvider(private val repository: Provider<CurrencyRepository>) : Provider<CurrencyViewModel> {
    override fun get() = CurrencyViewModel(repository.get())
}
