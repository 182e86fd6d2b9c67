package app.screens

import com.renvavik.bliss.activity.ScanningActivity
import deferred.DeferredCallback
import app.bliss.actions.ActionRunner as DelayedAction

suspend fun ScanningActivity.scanningDelayTask() {
    // The delayed action and the registered callback share one state holder
    val sharedState = kotlin.jvm.internal.Ref.BooleanRef()
    runAfter(5000L, DelayedAction(4, sharedState, this))
    lifecycleObserver.register(DeferredCallback(6, sharedState, this))
}
