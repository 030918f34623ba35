/*
 * Holds group state, with groups for the loaded list and the inherited result for single-group
 * responses. Delete and update each run as a coroutine through executeRoutine.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.expense.model.Group
import app.viewmodel.ExpenseRepository

class GroupViewModel(var repository: ExpenseRepository) :
    BaseViewModel<app.expense.model.Group>() {
    var groups = MutableLiveData<List<Group>>()

    /** The group's creator deletes it; any other member leaves it. */
    fun deleteGroup(groupId: Long, userId: Long) = executeRoutine(DeleteGroupCoroutine(this, groupId, userId))

    /**
     * Sends the whole group to the API, and the awaited response lands in result.
     */
    fun updateGroup(group: Group) = executeRoutine(UpdateGroupCoroutine(this, group))
}
