package app.viewmodel2

import app.viewmodel.GroupViewModel
import app.viewmodel.BalanceViewModel
import javax.inject.Provider

class BalanceViewModelProvider(private val repository: Provider<GroupViewModel>) : Provider<BalanceViewModel> {
    override fun get() = BalanceViewModel(repository.get())
}
