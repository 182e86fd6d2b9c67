/*
 * Static entry points for Java callers. decodeString and arrayIterator forward to the library
 * calls they wrap, and forOwner fetches the per-owner holder of SavedStateHandles.
 */
package coroutines2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Helpers the bridge lambdas call: the string helper (another name of StringDecoder.decode),
// Kotlin's array iterator, and the owner's SavedStateHandles view model (SavedStateHandleSupport).
object Helpers {
    @JvmStatic
    fun decodeString(data: ByteArray, key: ByteArray): String = StringDecoder.decode(data, key)

    @JvmStatic
    fun <T> arrayIterator(array: Array<T>): Iterator<T> = array.iterator()

    /**
     * Uses a fixed key in the owner's ViewModelStore, so repeated calls for one owner return the
     * stored instance while it is of this class. NewInstanceFactory needs HandlesViewModel's
     * no-argument constructor.
     */
    @JvmStatic
    fun forOwner(owner: ViewModelStoreOwner): HandlesViewModel =
        ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())
            .get("androidx.lifecycle.internal.SavedStateHandlesVM", HandlesViewModel::class.java)

    // The SavedStateHandles kept per key for one owner.
    class HandlesViewModel : ViewModel() {
        // LinkedHashMap keeps the handles in the order their keys were first added.
        val handles = LinkedHashMap<String, SavedStateHandle>()
    }
}
