/*
 * Two function values for walking up a view tree while looking for a NavController.
 */
package navigation

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

// The two steps of Navigation.findNavController(activity, id): a view's parent, and the NavController a view holds.
object NavViewFunctions {
    /**
     * Null when the parent is not a View, as at the top of the hierarchy, which ends the walk.
     */
    @JvmField
    val PARENT_VIEW: (View) -> View? = { it.parent as? View }

    /**
     * findNavController throws when no controller is set on the view or its parents; runCatching
     * turns that into null.
     */
    @JvmField
    val VIEW_NAV_CONTROLLER: (View) -> NavController? = { view ->
        runCatching { Navigation.findNavController(view) }.getOrNull()
    }
}
