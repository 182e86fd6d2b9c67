/*
 * Gets the one ControllerViewModel that a ViewModelStore holds, creating it with that store on the
 * first request.
 */
package app.navstate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// androidx.navigation NavControllerViewModel: the view model that ties a controller to its host's store.
class ControllerViewModel(val store: ViewModelStore) : ViewModel()

object ControllerViewModels {
    @JvmStatic
    fun forStore(store: ViewModelStore): ControllerViewModel =
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ControllerViewModel(store) as T
        }).get(ControllerViewModel::class.java)
}
