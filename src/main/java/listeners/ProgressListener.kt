/*
 * Reads each frame's Int value and writes it to the screen that kind chooses. Any kind other than
 * 3 is treated as the scanning screen.
 */
package listeners

import android.animation.ValueAnimator
import com.renvavik.bliss.activity.InputActivity
import com.renvavik.bliss.activity.ScanningActivity

// Progress animations' update listener (also named ProgressListenerAdapter): kind 3 moves the splash progress bar,
// kind 4 counts the scanned songs up on the scanning screen.
class ProgressListener(private val activity: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Ints, for example from ValueAnimator.ofInt; a Float value
        // throws ClassCastException.
        val value = animation.animatedValue as Int
        if (kind == 3) {
            (activity as InputActivity).createBinding().progressBar.progress = value
        } else {
            val scanning = activity as ScanningActivity
            // The value is stored and shown at once, so at 42 progress is 42 and the subtitle
            // reads 42.
            scanning.progress = value
            scanning.createBinding().subtitleText.text = value.toString()
        }
    }
}

typealias ProgressListenerAdapter = ProgressListener
