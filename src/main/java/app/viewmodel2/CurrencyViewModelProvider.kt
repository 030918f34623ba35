package app.viewmodel2

import app.viewmodel.MainViewModel
import javax.inject.Provider

class CurrencyViewModelProvider(private val repository: Provider<MainViewModel>) : Provider<CurrencySearchViewModel> {
    override fun get() = CurrencySearchViewModel(repository.get())
}
