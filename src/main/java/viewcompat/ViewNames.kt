/*
 * Reads a view's transition name, which is null when none is set, and keeps one shared map from
 * names to views in insertion order.
 */
package viewcompat

import android.view.View
import androidx.core.view.ViewCompat

// ViewCompat.getTransitionName, as the fragment transition filter calls it.
object ViewNames {
    @JvmStatic
    fun nameOf(view: View): String? = ViewCompat.getTransitionName(view)
}

// The named views a fragment transition works on, by transition name.
object ViewRegistry {
    @JvmField
    val views = LinkedHashMap<String, View>()
}
