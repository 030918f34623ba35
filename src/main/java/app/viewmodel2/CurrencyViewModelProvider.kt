package app.viewmodel2

import app.viewmodel.MainViewModel
import app.viewmodel.CurrencyViewModel
import javax.inject.Provider

class CurrencyViewModelProvider(private val repository: Provider<MainViewModel>) : Provider<CurrencyViewModel> {
    override fun get() = CurrencyViewModel(repository.get())
}
