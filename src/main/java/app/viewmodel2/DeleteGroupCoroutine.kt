package app.viewmodel2

class DeleteGroupCoroutine(
    private val viewModel: GroupViewModel,
    private val gp: Long,
    private val up: Long
) {
    suspend operator fun invoke() {
        // gp and up go in that order; direct assignment needs the main thread.
        viewModel.result.value = viewModel.repository.apiService.deleteGroup(gp, up).await()
    }
}
