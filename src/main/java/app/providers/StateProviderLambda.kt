/*
 * Saves either a navigation controller's state or a host fragment's graph id, chosen by kind.
 */
package app.providers

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry
import app.bridge.graphId
import app.navigation.NavigationController

// The saved-state providers of the navigation host: kind 3 the controller's state, kind 4 the graph id.
class StateProviderLambda(val target: Any?, val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = when (kind) {
        // A null saved state becomes Bundle.EMPTY, because the provider must return a Bundle.
        3 -> (target as NavigationController).saveState() ?: Bundle.EMPTY
        else -> {
            val graphId = (target as NavHostFragment).graphId
            // Graph id 0 means none was set, so nothing is stored; every kind other than 3 takes
            // this branch.
            if (graphId != 0) Bundle().apply { putInt("android-support-nav:fragment:graphId", graphId) } else Bundle.EMPTY
        }
    }
}
