/*
 * Builds a fresh ExpenseRepository on each get() from whatever ApiService the provider returns
 * then.
 */
package app.repository

import app.network.ApiService
import app.viewmodel.ExpenseRepository
import javax.inject.Provider

class ExpenseRepositoryProvider(private val apiService: Provider<ApiService>) : Provider<ExpenseRepository> {
    override fun get() = ExpenseRepository(apiService.get())
}
