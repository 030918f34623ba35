/*
 * Fetches the app version from the API and stores the awaited response in result.
 */
package app.viewmodel2

class GetVersionCoroutine(private val viewModel: HomeNavViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.result.value = viewModel.repository.apiService.getAppVersion().await()
    }
}
