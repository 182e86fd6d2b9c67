/*
 * Plays the last progress animation of a scan and hands the result step to it.
 */
package app.screens

import com.renvavik.bliss.activity.ScanningActivity
import kotlinx.coroutines.CoroutineScope

// Main-thread end of the music scan: finishes the count, then goes on to the result screen (ScanningBinder kind 2).
internal class ScanCompletion(
    private val activity: ScanningActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Uses the same 300 ms duration as each progress step.
        activity.animateProgress(300L, ScanningBinder(activity, 2))
    }
}
