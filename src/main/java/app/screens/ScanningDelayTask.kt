package app.screens

import com.renvavik.bliss.activity.ScanningActivity
import deferred.DeferredCallback
import timing.DelayedAction

suspend fun ScanningActivity.scanningDelayTask() {
    val scanMode = ScanningActivity.scanMode
    // The delayed action and the registered callback share one state holder
    val sharedState = kotlin.jvm.internal.c9BgCcBG_2()
    runAfter(5000L, DelayedAction(4, sharedState, this))
    lifecycleObserver.register(DeferredCallback(6, sharedState, this))
}
