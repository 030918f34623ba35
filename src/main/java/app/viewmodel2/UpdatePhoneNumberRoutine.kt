package app.viewmodel2

/** Sets the verified phone number on the stored user. */
class UpdatePhoneNumberRoutine(private val viewModel: LoginViewModel, private val phoneNumber: String) : suspend () -> Unit {
    override suspend fun invoke() {
        val userId = viewModel.repository.sharedPreferences.getUserData()?.id!!
        viewModel.result.value = viewModel.repository.apiService.getUserByPhoneNumber(phoneNumber, userId).await()
    }
}
