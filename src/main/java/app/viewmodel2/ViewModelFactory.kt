/*
 * Builds view models for ViewModelProvider from an injected map of view model classes to
 * providers. Lookup tries an exact class match first, then any registered subclass, and otherwise
 * fails.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact match on the requested class comes first.
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class that the requested class is assignable from
            for ((key, value) in creators) {
                // Picks a registered subclass of the requested type, so asking for an open base
                // class returns the first subclass found; map iteration order decides when several
                // match.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // An unregistered class with no registered subclass fails here with
        // IllegalArgumentException.
        require(creator != null) { "unknown model class $modelClass" }
        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            // Any provider failure is rethrown unchecked, with the original exception as its
            // cause.
            throw RuntimeException(e)
        }

    }
}
