package app.repository

import app.network.ApiService
import app.viewmodel.MainViewModel
import javax.inject.Provider

class CurrencyRepositoryProvider(private val apiService: Provider<ApiService>) : Provider<MainViewModel> {
    override fun get() = MainViewModel(apiService.get())
}
