/*
 * Exposes AppSupport's application scope as a Java static method.
 */
package app.rewardconfig

import kotlinx.coroutines.CoroutineScope

/** Another name of [AppSupport]'s application scope. */
object AppScopes {
    @JvmStatic
    fun applicationScope(): CoroutineScope = AppSupport.getScope()
}
