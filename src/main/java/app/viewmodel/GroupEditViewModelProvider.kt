/*
 * Builds a new GroupEditViewModel on every get from the repository provider.
 */
package app.viewmodel

import javax.inject.Provider

class GroupEditViewModelProvider(private val repository: Provider<GroupRepository>) : Provider<GroupEditViewModel> {
    override fun get() = GroupEditViewModel(repository.get())
}
