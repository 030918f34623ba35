/*
 * Looks up registered users for a set of contacts on the IO dispatcher and posts the list to the
 * view model's result.
 */
package app.viewmodel2

import app.expense.model.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisteredUsersCoroutine(
    private val viewModel: SelectMemberViewModel,
    private val userIds: Set<Contact>,
    private val forceRefresh: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        // postValue, not value, because this block runs off the main thread.
        withContext(Dispatchers.IO) {
            viewModel.result.postValue(viewModel.repository.getRegisteredUsers(userIds,forceRefresh))
        }
    }
}
