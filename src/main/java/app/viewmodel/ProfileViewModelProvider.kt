/*
 * Builds a new ProfileViewModel on every get from the repository provider.
 */
package app.viewmodel

import javax.inject.Provider

class ProfileViewModelProvider(private val repository: Provider<UserRepository>) : Provider<ProfileViewModel> {
    override fun get() = ProfileViewModel(repository.get())
}
