/*
 * Fetches all contacts from the repository on the IO dispatcher and posts them to the view model's
 * contacts; on any exception it records the error and shows its message.
 */
package app.viewmodel2

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetContactsCoroutine(
    private val viewModel: SelectMemberViewModel,
    private val context: Context,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // postValue is needed because this block runs on the IO dispatcher, and setting
            // LiveData.value off the main thread throws.
            withContext(Dispatchers.IO) {
                viewModel.contacts.postValue(
                    viewModel.repository.getAllContacts(
                        context,
                        forceRefresh
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.d(e)
            // This runs back on the caller's context after withContext, so setting value directly
            // requires the caller to be on the main thread.
            viewModel.errorMessage.value = e.localizedMessage
        }
    }
}
