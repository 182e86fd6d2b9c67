/*
 * Animates the scanning activity's progress over 3000 ms with no completion callback.
 */
package app.screens

import com.renvavik.bliss.activity.ScanningActivity

internal class ScanningDelayCoroutine(
    private val activity: ScanningActivity
) {
    fun run() {
        activity.animateProgress(3000L, null)
    }
}
