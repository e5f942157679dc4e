/*
 * Builds ViewModels from an injected map of class-to-provider entries. It tries an exact class
 * match first, then falls back to the first registered class that is a subtype of the requested
 * one.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Inject
import javax.inject.Provider

class MultiViewModelFactory @Inject() constructor(private val creators: ImmutableMap<@JvmSuppressWildcards Class<*>, Provider<*>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<*>? = creators[modelClass]
        if (creator == null) {
            // ImmutableMap keeps insertion order, so when several keys match, the one registered
            // earliest wins.
            for ((key, value) in creators.entries) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        require(creator != null) { "unknown model class $modelClass" }
        // The result is an unchecked cast. Any failure from the provider is rethrown wrapped in a
        // RuntimeException.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
