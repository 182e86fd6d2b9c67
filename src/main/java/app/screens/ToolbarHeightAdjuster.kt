package app.screens

import android.view.View
import android.view.ViewTreeObserver
import app.rewardconfig.AppSupport
import coroutines2.StringDecoder

/**
 * После первого layout берёт высоту из системного ресурса и
 * применяет её к layoutParams.height, если она отличается от 24dp в пикселях.
 */
internal class ToolbarHeightAdjuster(
    private val target: View,
    private val owner: BaseScreenActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        target.viewTreeObserver.removeOnGlobalLayoutListener(this)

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

        val candidate = if (resourceId > 0) try {
            owner.resources.getDimensionPixelSize(resourceId)
        } catch (e: Throwable) {
            0
        } else 0

        if (candidate == 0) return

        val targetHeight = AppSupport.dpToPx(owner, 24f)

        if (candidate != targetHeight.toInt()) {
            val params = target.layoutParams
            params.height = candidate
            target.layoutParams = params
        }
    }
}
