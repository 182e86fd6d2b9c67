/*
 * Delays an action on the main thread.
 */
package app.screens

import android.os.Handler
import android.os.Looper
import app.functions.NullaryCallback

// Runs [action] on the main thread after [delayMs] milliseconds unless the screen has been left (the screens' runAfter).
fun BaseScreenActivity.runAfter(delayMs: Long, action: NullaryCallback) {
    // isFinishing is checked when the delay ends, and nothing keeps the post so it could be
    // removed.
    Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing) action.invoke() }, delayMs)
}
