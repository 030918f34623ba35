/*
 * Sends an edited group to the API and stores the awaited response in the group view model's
 * result.
 */
package app.viewmodel2

import app.expense.model.Group

class UpdateGroupCoroutine(private val viewModel: GroupViewModel, private val group: Group) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.result.value = viewModel.repository.apiService.updateGroup(group).await()
    }
}
