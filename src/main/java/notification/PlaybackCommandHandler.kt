package notification

import app.functions.UnaryCallback
import app.transfer.ExtendedTransferRecord
import com.renvavik.bliss.audio.service.PlayerService
import kotlin.jvm.internal.Ref
import player.PlayerController

class PlaybackCommandHandler(
    private val position: Ref.LongRef,
    private val service: PlayerService,
    private val controller: PlayerController,
    playbackState: Int
): UnaryCallback{
    private val command = playbackState

    constructor(
        position: Ref.LongRef,
        controller: PlayerController,
        service: PlayerService,
        playbackState: Int
    ) : this(position, service, controller, playbackState)

    override fun invoke(p1: Any?): Any? {
        when (command) {
            0 -> {
                val u = p1 as ExtendedTransferRecord?
                position.element = 0L
                service.updatePlayback(0L, false, controller.isPlaying())
            }

            1 -> {
                val position1 = p1 as Long
                // only report when the playback second changes
                if (position.element / 1000 != position1 / 1000) {
                    position.element = position1
                    service.updatePlayback(position1, false, controller.isPlaying())
                }
            }

            2 -> {
                service.updatePlayback(controller.currentPosition().also { position.element = it }, false, controller.isPlaying())

            }

            else -> {
                val u = p1 as Boolean
                service.updatePlayback(controller.currentPosition().also { position.element = it }, false, controller.isPlaying())
            }
        }
        return Unit
    }

}
