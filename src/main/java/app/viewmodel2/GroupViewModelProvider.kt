package app.viewmodel2

import app.viewmodel.ExpenseRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The component also hands over the main dispatcher (ThreadPolicyProvider); the view model's
 * routines run there through its viewModelScope.
 */
class GroupViewModelProvider(
    private val repository: Provider<out ExpenseRepository>,
    private val threadPolicy: Provider<CoroutineDispatcher>
) : Provider<GroupViewModel> {
    override fun get() = GroupViewModel(repository.get())
}
