package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.expense.model.Currency
import app.viewmodel.BooleanObserver
import app.viewmodel.MainViewModel
import app.viewmodel.StateObserver
import d.a.a.paging.MainThreadExecutor
import d.a.a.paging.SearchSourceFactory

/**
 * Pages the currencies that match [queryText]. A search's failure goes to the repository's
 * failure, and whether it found nothing to its loading, which hides the list.
 */
class CurrencySearchViewModel(var repository: MainViewModel) : ViewModel() {
    val queryText = MutableLiveData<String>()

    val currencies: LiveData<PagedList<Currency>> = Transformations.switchMap(queryText) {
        val factory = SearchSourceFactory(it, MainThreadExecutor(), repository.apiService)
        factory.failure.observeForever(StateObserver(repository))
        factory.empty.observeForever(BooleanObserver(repository))
        LivePagedListBuilder(factory, 20).build()
    }
}
