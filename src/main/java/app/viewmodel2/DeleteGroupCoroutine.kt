package app.viewmodel2

class DeleteGroupCoroutine(
    private val viewModel: GroupViewModel,
    private val gp: Long,
    private val up: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        // gp and up go in that order; direct assignment needs the main thread.
        viewModel.result.value = viewModel.repository.apiService.removeGroup(gp, up).await()
    }
}
