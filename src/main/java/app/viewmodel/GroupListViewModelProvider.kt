/*
 * Builds a new GroupListViewModel on every get from the repository provider.
 */
package app.viewmodel

import javax.inject.Provider

class GroupListViewModelProvider(private val repository: Provider<GroupRepository>) : Provider<GroupListViewModel> {
    override fun get() = GroupListViewModel(repository.get())
}
