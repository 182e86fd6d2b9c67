/*
 * Java-callable entry points that build a SignalChannel over a Channel and launch coroutines in a
 * scope.
 */
package app.support

import app.channel.SignalChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// kotlinx.coroutines' Channel(capacity) and launch in the "$default" forms the message actor calls.
object CoroutineHelpers {
    /**
     * Only capacity is passed on to Channel.
     */
    @JvmStatic
    fun createChannel(capacity: Int, onBufferOverflow: Any?, defaultsMask: Int): SignalChannel = SignalChannel(Channel(capacity))

    /**
     * start indexes CoroutineStart.values(), so 0 is DEFAULT and 1 is LAZY; a null context becomes
     * EmptyCoroutineContext.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope, context: CoroutineContext?, start: Int,
        block: suspend CoroutineScope.() -> Unit, defaultsMask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.values()[start], block)
}
