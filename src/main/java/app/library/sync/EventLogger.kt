/*
 * Forwards to the coroutine library and to the standard null check, so callers reach both through
 * one nested object.
 */
package app.library.sync

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// The helpers the loaders call unimported: kotlinx.coroutines.withContext and the parameter null check.
object EventLogger {
    object AdLogger {
        /**
         * Runs block in context and suspends until it returns, giving back its result.
         */
        suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(context, block)

        fun checkParameterNotNull(value: Any?, name: String) {
            // Throws IllegalStateException with name as its message when value is null.
            checkNotNull(value) { name }
        }
    }
}
