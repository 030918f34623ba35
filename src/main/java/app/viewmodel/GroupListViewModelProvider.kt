package app.viewmodel

import javax.inject.Provider

class GroupListViewModelProvider(private val repository: Provider<GroupViewModel>) : Provider<GroupListViewModel> {
    override fun get() = GroupListViewModel(repository.get())
}
