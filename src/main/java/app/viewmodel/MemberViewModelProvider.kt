/*
 * Builds a new MemberViewModel on every get, asking the repository provider each time.
 */
package app.viewmodel

import app.viewmodel2.MemberViewModel
import javax.inject.Provider

class MemberViewModelProvider(private val repository: Provider<UserRepository>) : Provider<MemberViewModel> {
    override fun get() = MemberViewModel(repository.get())
}
