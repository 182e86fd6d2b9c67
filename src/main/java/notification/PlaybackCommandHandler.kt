/*
 * Turns player events into updatePlayback calls on the service; the constructor's kind picks which
 * event the instance handles. All instances share lastPosition, a mutable long holder, which
 * remembers the last reported position and throttles position ticks. Every branch passes false as
 * the second argument and the controller's current playing state.
 */
package notification

import app.functions.UnaryCallback
import com.renvavik.bliss.audio.service.PlayerService
import kotlin.jvm.internal.Ref
import player.PlayerController

class PlaybackCommandHandler(
    private val lastPosition: Ref.LongRef,
    private val service: PlayerService,
    private val controller: PlayerController,
    private val kind: Int
): UnaryCallback{

    /**
     * Takes the controller and the service in swapped order and delegates to the primary
     * constructor.
     */
    constructor(
        lastPosition: Ref.LongRef,
        controller: PlayerController,
        service: PlayerService,
        kind: Int
    ) : this(lastPosition, service, controller, kind)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 resets the shared position, so the next tick from kind 1 is compared
                // against zero.
                lastPosition.element = 0L
                service.updatePlayback(0L, false, controller.isPlaying())
            }

            1 -> {
                // Fails if value is not a non-null Long.
                val newPosition = value as Long
                // only report when the playback second changes
                if (lastPosition.element / 1000 != newPosition / 1000) {
                    lastPosition.element = newPosition
                    service.updatePlayback(newPosition, false, controller.isPlaying())
                }
            }

            2 -> {
                // Kind 2 and any other kind behave the same: they read the controller's position,
                // store it, and report it.
                service.updatePlayback(controller.currentPosition().also { lastPosition.element = it }, false, controller.isPlaying())

            }

            else -> {
                service.updatePlayback(controller.currentPosition().also { lastPosition.element = it }, false, controller.isPlaying())
            }
        }
        return Unit
    }

}
