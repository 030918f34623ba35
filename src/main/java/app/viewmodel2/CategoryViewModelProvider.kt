/*
 * Builds a new CategoryViewModel on every get, asking the ExpenseRepository provider for its
 * repository each time.
 */
package app.viewmodel2

import app.viewmodel.ExpenseRepository
import app.viewmodel.CategoryViewModel
import javax.inject.Provider

class CategoryViewModelProvider(private val repository: Provider<ExpenseRepository>) : Provider<CategoryViewModel> {
    override fun get() = CategoryViewModel(repository.get())
}
