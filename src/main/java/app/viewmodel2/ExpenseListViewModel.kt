package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.expense.model.DateRangeQuery
import app.expense.model.Expense
import app.viewmodel.GroupStateObserver
import app.viewmodel.GroupRepository
import app.paging.ExpenseSourceFactory
import app.paging.MainThreadExecutor
import unnamed.BooleanLiveDataObserver

/**
 * Pages a user's expenses, those within a date range, or a group's. Each load gets a new paged
 * list in [expenses], and its source's failure, loading and empty states go to the repository.
 */
open class ExpenseListViewModel(var repository: GroupRepository) : ViewModel() {
    private val query = MutableLiveData<DateRangeQuery>()

    val expenses: LiveData<PagedList<Expense>> = Transformations.switchMap(query) {
        val factory = ExpenseSourceFactory(it, MainThreadExecutor(), repository.apiService)
        factory.failure.observeForever(GroupStateObserver(repository))
        factory.isLoading.observeForever(BooleanLiveDataObserver<Boolean>(0, repository))
        factory.isEmpty.observeForever(BooleanLiveDataObserver<Boolean>(1, repository))
        LivePagedListBuilder(factory, 20).build()
    }

    fun loadExpenses(userId: Long? = null, startDateTime: String? = null, endDateTime: String? = null, groupId: Long? = null) {
        query.value = DateRangeQuery(userId, groupId, startDateTime, endDateTime)
    }
}
