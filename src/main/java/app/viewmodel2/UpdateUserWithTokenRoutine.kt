/*
 * Asks the repository itself, not its apiService, to update the token for a phone number, then
 * publishes the awaited answer to result.
 */
package app.viewmodel2

class UpdateUserWithTokenRoutine(
    private val viewModel: MemberViewModel,
    private val phoneNumber: String,
    private val token: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.result.value = viewModel.repository.updateFcmToken(phoneNumber, token).await()
    }
}
