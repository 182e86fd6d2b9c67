/*
 * Views inflated through the returned inflater take the given context, and with it that context's
 * theme.
 */
package inflater

import android.content.Context
import android.view.LayoutInflater

// LayoutInflater.from under the name the views use.
object LayoutInflaters {
    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)
}
