/*
 * Builds a new BalanceViewModel on every get, asking the GroupRepository provider for its
 * repository each time.
 */
package app.viewmodel2

import app.viewmodel.GroupRepository
import app.viewmodel.BalanceViewModel
import javax.inject.Provider

class BalanceViewModelProvider(private val repository: Provider<GroupRepository>) : Provider<BalanceViewModel> {
    override fun get() = BalanceViewModel(repository.get())
}
