/*
 * Loads all groups for one user from the API and stores the awaited list in groups.
 */
package app.viewmodel2

class GetAllGroupsCoroutine(private val viewModel: GroupViewModel, private val userId: Long) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.groups.value = viewModel.repository.apiService.getAllGroups(userId).await()
    }
}
