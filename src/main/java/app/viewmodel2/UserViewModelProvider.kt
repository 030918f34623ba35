/*
 * Builds a new UserViewModel on every get, asking the UserRepository provider for its repository
 * each time.
 */
package app.viewmodel2

import app.viewmodel.UserRepository
import app.viewmodel.UserViewModel
import javax.inject.Provider

class UserViewModelProvider(private val repository: Provider<UserRepository>) : Provider<UserViewModel> {
    override fun get() = UserViewModel(repository.get())
}
