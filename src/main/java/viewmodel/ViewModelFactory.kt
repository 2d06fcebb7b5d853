/*
 * Builds ViewModels for a ViewModelProvider from a map of model classes to providers. It tries an
 * exact class match first, then the first key that is a subclass of the requested class. An
 * unknown class fails with IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory
  constructor(
    private val creators:
      @JvmSuppressWildcards
      ImmutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
  ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      var creator: Provider<ViewModel>? = creators[modelClass]
      if (creator == null) {
        for ((key, value) in creators) {
          // Entries are checked in map order, so a request for a base class gets the first
          // registered subclass's provider.
          if (modelClass.isAssignableFrom(key)) {
            creator = value
            break
          }
        }
      }
      if (creator == null) {
        throw IllegalArgumentException("Unknown model class $modelClass")
      }
      try {
        return creator.get() as T
      } catch (e: Exception) {
        throw RuntimeException(e)
      }
    }
  }
