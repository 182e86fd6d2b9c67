/*
 * Runs a callback when an animation ends, but only if the shared boolean flag is still false at
 * that moment; cancel, repeat and start events do nothing.
 */
package app.screens

import android.animation.Animator
import app.functions.NullaryCallback
import kotlin.jvm.internal.Ref

internal class AnimatorEndListener(
    private val flagRef: Ref.BooleanRef,
    private val callback: NullaryCallback?,
    private val index: Int
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        when (index) {
        0 -> {
            // With index 0 the callback must be non-null, because a null one throws here; any
            // other index just skips a null callback.
            if (!flagRef.element) {
                this.callback!!.invoke()
            }
        }
        else -> {
            if (!flagRef.element) {
                this.callback?.invoke()
            }
        }
    }
    }
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
