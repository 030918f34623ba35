package app.viewmodel

import app.viewmodel2.HomeNavViewModel
import javax.inject.Provider

class ProfileViewModelProvider(private val repository: Provider<UserRepository>) : Provider<HomeNavViewModel> {
    override fun get() = HomeNavViewModel(repository.get())
}
