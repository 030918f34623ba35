/*
 * Builds a new CurrencyRepository on each get(), taking the ApiService its provider supplies at
 * that moment.
 */
package app.repository

import app.network.ApiService
import app.viewmodel.CurrencyRepository
import javax.inject.Provider

class CurrencyRepositoryProvider(private val apiService: Provider<ApiService>) : Provider<CurrencyRepository> {
    override fun get() = CurrencyRepository(apiService.get())
}
