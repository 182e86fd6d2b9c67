package app.playback

import app.transfer.ExtendedTransferRecord
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class PlaylistLoadTask(
    private val position: Long,
    private val source: Ref.IntRef,
    private val items: List<ExtendedTransferRecord>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlaybackController.setMediaItems(
            position,
            source.element,
            items,
            false,
            true
        )
    }
}
