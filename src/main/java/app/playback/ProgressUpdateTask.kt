/*
 * Polls the player twice a second on the main thread and copies its duration and position into the
 * view model until the coroutine is cancelled.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// While playing, posts the player's position and duration into the view model every half second.
class ProgressUpdateTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            while (isActive) {
                val player = PlaybackController.player
                val viewModel = PlaybackController.getViewModel()
                // Only a positive duration that differs from the stored one is written, so an
                // unknown or unchanged length leaves the value alone.
                if (player.duration > 0 && viewModel.duration.value != player.duration) {
                    viewModel.duration.value = player.duration
                }
                // Position updates pause while progressUpdateEnabled is false; duration updates go
                // on.
                if (viewModel.progressUpdateEnabled) viewModel.position.value = player.currentPosition
                // Also ends the loop by throwing if the coroutine is cancelled during the wait.
                delay(500L)
            }
        }
    }
}
