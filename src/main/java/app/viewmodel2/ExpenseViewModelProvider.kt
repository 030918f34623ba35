/*
 * Builds a new ExpenseViewModel on every get, asking the repository provider each time.
 */
package app.viewmodel2

import app.viewmodel.ExpenseRepository
import javax.inject.Provider

class ExpenseViewModelProvider(private val repository: Provider<ExpenseRepository>) : Provider<ExpenseViewModel> {
    override fun get() = ExpenseViewModel(repository.get())
}
