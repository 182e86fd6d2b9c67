/*
 * Sets a shared boolean holder to true when the animator it listens to is cancelled, so any code
 * holding the same holder can tell a cancel apart from a normal finish. Start, repeat and end
 * events do nothing.
 */
package app.screens

import android.animation.Animator

class AnimationCancelListener(val cancelled: kotlin.jvm.internal.Ref.BooleanRef, val index: Int) : Animator.AnimatorListener   {

    // marks the shared flag once the animation is cancelled
    override fun onAnimationCancel(animation: Animator) {
        // Both branches set the flag in the same way, so the index value does not change what
        // happens.
        when (index) {
            0 -> {
                cancelled.element = true
                return
            }
            else -> {
                cancelled.element = true
                return
            }
        }
    }


    override fun onAnimationEnd(animation: Animator) {

        return
    }

    override fun onAnimationRepeat(animation: Animator) {
        return
    }

    override fun onAnimationStart(animation: Animator) {
        return
    }
}
