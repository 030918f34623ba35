/*
 * Adds a group through the API and stores the awaited response in the view model's result.
 */
package app.viewmodel2

import app.expense.model.Group

class AddGroupCoroutine(private val viewModel: GroupViewModel, private val group: Group) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.result.value = viewModel.repository.apiService.addGroup(group).await()
    }
}
