package app.viewmodel

import app.viewmodel2.ExpenseListViewModel
import javax.inject.Provider

class GroupListViewModelProvider(private val repository: Provider<GroupViewModel>) : Provider<ExpenseListViewModel> {
    override fun get() = ExpenseListViewModel(repository.get())
}
