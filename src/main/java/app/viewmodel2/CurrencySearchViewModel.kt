package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.expense.model.Currency
import app.viewmodel.BooleanObserver
import app.viewmodel.CurrencyRepository
import app.viewmodel.StateObserver
import app.paging.MainThreadExecutor
import app.paging.SearchSourceFactory

/**
 * Pages the currencies that match [queryText]. The latest search's failure goes to the
 * repository's failure, and whether it found nothing to its loading, which hides the list; an
 * earlier search that answers late no longer reaches them.
 */
open class CurrencySearchViewModel(var repository: CurrencyRepository) : ViewModel() {
    val queryText = MutableLiveData<String>()

    private val failureObserver = StateObserver(repository)
    private val emptyObserver = BooleanObserver(repository)
    private var latest: SearchSourceFactory? = null

    val currencies: LiveData<PagedList<Currency>> = Transformations.switchMap(queryText) {
        latest?.run { failure.removeObserver(failureObserver); empty.removeObserver(emptyObserver) }
        val factory = SearchSourceFactory(it, MainThreadExecutor(), repository.apiService)
        latest = factory
        factory.failure.observeForever(failureObserver)
        factory.empty.observeForever(emptyObserver)
        LivePagedListBuilder(factory, 20).build()
    }
}
