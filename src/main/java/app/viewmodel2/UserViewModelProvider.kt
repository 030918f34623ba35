package app.viewmodel2

import app.viewmodel.UserRepository
import javax.inject.Provider

class UserViewModelProvider(private val repository: Provider<UserRepository>) : Provider<SelectMemberViewModel> {
    override fun get() = SelectMemberViewModel(repository.get())
}
