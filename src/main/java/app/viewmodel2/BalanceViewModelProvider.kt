package app.viewmodel2

import app.viewmodel.GroupViewModel
import javax.inject.Provider

class BalanceViewModelProvider(private val repository: Provider<GroupViewModel>) : Provider<RepeatExpenseViewModel> {
    override fun get() = RepeatExpenseViewModel(repository.get())
}
