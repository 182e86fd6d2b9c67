/*
 * Updates the scanning screen with the newest path found and advances the progress animation.
 */
package app.screens

import app.ui.binding.LottieItemBinding
import com.renvavik.bliss.activity.ScanningActivity
import kotlinx.coroutines.CoroutineScope

// Main-thread step of the music scan: shows the song just found and counts the found songs up to it.
internal class ScanProgressUpdater(
    private val activity: ScanningActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val binding = activity.createBinding() as LottieItemBinding
        // The last item is the one just found, and an empty list throws NoSuchElementException; no
        // follow-up action is passed on.
        binding.countText.text = activity.items.last().path
        activity.animateProgress(300L, null)
    }
}
