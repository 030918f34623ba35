package app.repository

import app.network.ApiService
import app.viewmodel.ExpenseRepository
import javax.inject.Provider

/** The statistics per category come from the expense endpoints. */
class CategoryRepositoryProvider(private val apiService: Provider<ApiService>) : Provider<ExpenseRepository> {
    override fun get() = ExpenseRepository(apiService.get())
}
