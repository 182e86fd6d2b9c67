/*
 * Coroutine block that loads a playlist into PlaybackController without starting playback,
 * replacing the list even when its id is unchanged.
 */
package app.playback

import app.transfer.ExtendedTransferRecord
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class PlaylistLoadTask(
    private val playlistId: Long,
    private val startIndex: Ref.IntRef,
    private val items: List<ExtendedTransferRecord>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The index is read from the shared ref when the coroutine runs, not when the task is built.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        PlaybackController.setMediaItems(
            playlistId,
            startIndex.element,
            items,
            false,
            true
        )
    }
}
