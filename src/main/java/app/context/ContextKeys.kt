/*
 * store is the same key object as AdConfigStore's companion, so context[store] finds that element.
 */
package app.context

import app.coroutine.AdConfigStore
import kotlin.coroutines.CoroutineContext

// Coroutine-context keys: store finds the scope's AdConfigStore (its Job).
object ContextKeys {
    @JvmField
    val store: CoroutineContext.Key<AdConfigStore> = AdConfigStore.Key
}
