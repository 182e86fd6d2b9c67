/*
 * Adds extension members that forward to existing ones. graphId reads and writes the fragment's
 * arguments under one fixed key: it reads 0 when there are no arguments or no entry, and it
 * creates the Bundle on the first write. hostContext returns the dialog's context, and enqueue
 * passes the action to showCurrentAd.
 */
package app.bridge

import android.content.Context
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.ads.tracking.NativeAdLifecycleObserver
import app.functions.NullaryCallback
import app.playmode.ui.OptionDialog
import app.screens.LifecycleBaseActivity

// Members the bridge lambdas call under names their classes do not declare.

// The graph id a NavHostFragment was given, kept in its arguments.
var NavHostFragment.graphId: Int
    get() = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
    set(value) {
        (arguments ?: Bundle().also { arguments = it }).putInt("android-support-nav:fragment:graphId", value)
    }

// The context the option dialog was opened in.
val OptionDialog.hostContext: Context get() = context

// The screen's ad observer, which runs each queued action after its interstitial.
fun LifecycleBaseActivity.actionQueue(): NativeAdLifecycleObserver = getLifecycleObserver()

fun NativeAdLifecycleObserver.enqueue(action: NullaryCallback) = showCurrentAd(action)
