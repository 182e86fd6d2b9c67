/*
 * A global-layout listener that runs once. On the first layout it removes itself, looks up a
 * dimension resource by decoded names, and sets the view's height to that size. The height changes
 * only when the size is nonzero and differs from 24dp in pixels.
 */
package app.screens

import android.view.View
import android.view.ViewTreeObserver
import app.rewardconfig.AppSupport
import coroutines2.StringDecoder

/**
 * After the first layout, takes the height from the system resource and
 * applies it to layoutParams.height when it differs from 24dp in pixels.
 */
internal class ToolbarHeightAdjuster(
    private val statusView: View,
    private val owner: BaseScreenActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first keeps later layouts, including the one this height change
        // triggers, from running it again.
        statusView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val resourceId = owner.resources.getIdentifier(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )

        // An id of 0 means the resource was not found. Both that case and a lookup failure give 0,
        // which makes the method return.
        val statusBarHeight = if (resourceId > 0) try {
            owner.resources.getDimensionPixelSize(resourceId)
        } catch (e: Throwable) {
            0
        } else 0

        if (statusBarHeight == 0) return

        val targetHeight = AppSupport.dpToPx(owner, 24f)

        // Example: at density 3, 24dp is 72 px, so a size of 72 leaves the view as it is, while 84
        // sets the height to 84. The dp value is truncated before the comparison.
        if (statusBarHeight != targetHeight.toInt()) {
            val params = statusView.layoutParams
            params.height = statusBarHeight
            statusView.layoutParams = params
        }
    }
}
