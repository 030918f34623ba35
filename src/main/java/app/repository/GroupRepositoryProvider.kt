package app.repository

import app.data.source.RemoteDataMarker
import app.network.ApiService
import app.viewmodel.GroupRepository
import javax.inject.Provider

/** The repository of groups and of the paged expense lists. */
class GroupRepositoryProvider(
    private val apiService: Provider<ApiService>,
    private val dao: Provider<RemoteDataMarker>
) : Provider<GroupRepository> {
    override fun get() = GroupRepository(apiService.get(), dao.get())
}
