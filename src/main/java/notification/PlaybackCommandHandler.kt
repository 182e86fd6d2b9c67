package notification

import app.functions.UnaryCallback
import app.transfer.ExtendedTransferRecord
import com.renvavik.bliss.audio.service.PlayerService
import kotlin.jvm.internal.Ref.LongRef as DC9ggBDbgD8_2
import player.PlayerController

class PlaybackCommandHandler(
    private val position: DC9ggBDbgD8_2,
    private val service: PlayerService,
    private val controller: PlayerController,
    playbackState: Int
): UnaryCallback{
    private val command = playbackState

    constructor(
        position: DC9ggBDbgD8_2,
        controller: PlayerController,
        service: PlayerService,
        playbackState: Int
    ) : this(position, service, controller, playbackState)

    override fun invoke(p1: Any?): Any? {
        when (command) {
            0 -> {
                val u = p1 as ExtendedTransferRecord?
                position.D = 0L
                service.updatePlayback(0L, false, controller.isPlaying())
            }

            1 -> {
                val position1 = p1 as Long
                // only report when the playback second changes
                if (position.D / 1000 != position1 / 1000) {
                    position.D = position1
                    service.updatePlayback(position1, false, controller.isPlaying())
                }
            }

            2 -> {
                service.updatePlayback(controller.currentPosition().also { position.D = it }, false, controller.isPlaying())

            }

            else -> {
                val u = p1 as Boolean
                service.updatePlayback(controller.currentPosition().also { position.D = it }, false, controller.isPlaying())
            }
        }
        return Unit
    }

}

// Ref.LongRef's value under its obfuscated field name
internal var DC9ggBDbgD8_2.D: Long
    get() = element
    set(value) {
        element = value
    }
