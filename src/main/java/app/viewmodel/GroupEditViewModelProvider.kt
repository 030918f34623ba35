package app.viewmodel

import app.viewmodel2.ExpenseViewModel2
import javax.inject.Provider

class GroupEditViewModelProvider(private val repository: Provider<GroupViewModel>) : Provider<ExpenseViewModel2> {
    override fun get() = ExpenseViewModel2(repository.get())
}
