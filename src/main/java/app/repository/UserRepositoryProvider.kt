/*
 * Builds a new UserRepository on each get() from the API service, the PrefsStore and the
 * ItemStore. Each is taken from its own provider at that call and passed in that order.
 */
package app.repository

import app.data.source.ItemStore
import app.network.ApiService
import app.session.PrefsStore
import app.viewmodel.UserRepository
import javax.inject.Provider

class UserRepositoryProvider(
    private val apiService: Provider<ApiService>,
    private val preferences: Provider<PrefsStore>,
    private val userDao: Provider<ItemStore>
) : Provider<UserRepository> {
    override fun get() = UserRepository(apiService.get(), preferences.get(), userDao.get())
}
