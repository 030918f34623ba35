/*
 * Builds a new LoginViewModel on every get, asking the repository provider each time.
 */
package app.viewmodel

import app.viewmodel2.LoginViewModel
import javax.inject.Provider

class LoginViewModelProvider(private val repository: Provider<UserRepository>) : Provider<LoginViewModel> {
    override fun get() = LoginViewModel(repository.get())
}
