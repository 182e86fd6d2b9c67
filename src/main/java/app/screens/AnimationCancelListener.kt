package app.screens

import android.animation.Animator

class AnimationCancelListener(val target: kotlin.jvm.internal.Ref.BooleanRef, val index: Int) : Animator.AnimatorListener   {

    // marks the shared flag once the animation is cancelled
    override fun onAnimationCancel(animation: Animator) {
        val index = index
        val target = target
        when (index) {
            0 -> {
                target.element = true
                return
            }
            else -> {
                target.element = true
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
