/*
 * Extends NavHostController with state that a host fills in before the graph is set: a lifecycle
 * owner, a view model, and saved navigator and back-stack state. The lifecycleOwner and viewModel
 * setters pass their values straight on to the base controller. setGraph gathers any saved state
 * into one Bundle and restores it before the graph itself is set.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavigatorProvider
import app.bridge.DispatchLambda
import app.navstate.ControllerViewModel

// androidx.navigation NavController with the state the host-fragment lambda sets before the graph
// (also HostNavigationController); runs on the real NavHostController.
open class NavigationController(val context: Context) : NavHostController(context) {
    val navigatorRegistry: NavigatorProvider get() = navigatorProvider
    val backQueue get() = backStack
    /**
     * Built by DispatchLambda kind 2 on first access, then reused.
     */
    val inflater: Lazy<Any?> = lazy { DispatchLambda(this, 2).invoke() }
    var hostState: Lifecycle.State = Lifecycle.State.INITIALIZED
    /**
     * Keeps hostState at the state each lifecycle event leads to; for example, ON_START sets
     * STARTED.
     */
    val lifecycleObserver: LifecycleObserver = LifecycleEventObserver { _, event -> hostState = event.targetState }
    // JVM names apart from NavHostController's own final setLifecycleOwner, which the setter hands on to.
    @get:JvmName("hostLifecycleOwner")
    @set:JvmName("hostLifecycleOwner")
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            // A null owner is stored but not passed on, so the base controller keeps whatever
            // owner it had.
            if (value != null) setLifecycleOwner(value)
        }
    var viewModel: ControllerViewModel? = null
        set(value) {
            field = value
            // Only a non-null model hands its store to the base controller.
            if (value != null) setViewModelStore(value.store)
        }
    var navigatorStateToRestore: Bundle? = null
    var backStackToRestore: Array<Parcelable>? = null
    val backStackStates = LinkedHashMap<String, ArrayDeque<BackStackEntryState>>()
    val backStackMap = LinkedHashMap<Int, String?>()
    /**
     * Copied into the restored Bundle together with the saved navigator state and back stack.
     */
    var deepLinkHandled = false

    override fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        // Restores only when something was saved. The fields are cleared before restoring, so a
        // later setGraph call cannot restore the same state twice. Restoring comes before
        // super.setGraph, so the graph is set on the restored back stack.
        if (navigatorStateToRestore != null || backStackToRestore != null) {
            val state = Bundle()
            state.putBundle("android-support-nav:controller:navigatorState", navigatorStateToRestore)
            state.putParcelableArray("android-support-nav:controller:backStack", backStackToRestore)
            state.putBoolean("android-support-nav:controller:deepLinkHandled", deepLinkHandled)
            navigatorStateToRestore = null
            backStackToRestore = null
            restoreState(state)
        }
        super.setGraph(graph, startDestinationArgs)
    }
}

// androidx.navigation NavHostController: the one NavigationController.
class HostNavigationController(context: Context) : NavigationController(context)
