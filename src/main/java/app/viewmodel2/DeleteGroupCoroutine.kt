package app.viewmodel2

class DeleteGroupCoroutine(
    private val viewModel: GroupViewModel,
    private val groupId: Long,
    private val userId: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        // groupId and userId go in that order; direct assignment needs the main thread.
        viewModel.result.value = viewModel.repository.apiService.removeGroup(groupId, userId).await()
    }
}
