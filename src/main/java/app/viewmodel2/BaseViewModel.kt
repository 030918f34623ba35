package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base of the view models: a routine publishes into [result] (or a list of its own), while
 * [loading] and [errorMessage] report its run.
 */
abstract class BaseViewModel<T> : ViewModel() {
    val result = MutableLiveData<T>()
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Runs a routine, a lambda or one of the routine classes, on the main thread, since routines
     * set LiveData values directly. Loading is true while it runs; a failure's message goes to
     * errorMessage.
     */
    fun executeRoutine(routine: suspend () -> Unit) {
        viewModelScope.launch {
            loading.value = true
            try {
                routine()
            } catch (e: Exception) {
                Timber.e(e)
                errorMessage.value = e.localizedMessage
            } finally {
                loading.value = false
            }
        }
    }
}
