/*
 * Forwards to MaterialColors.getColor, which returns defaultColor when the theme does not define
 * attr.
 */
package common

import android.content.Context
import com.google.android.material.color.MaterialColors

// Material's MaterialColors.getColor(context, attr, default) under the name ElevationOverlayProvider uses.
object ThemeColors {
    @JvmStatic
    fun getColor(context: Context, attr: Int, defaultColor: Int): Int = MaterialColors.getColor(context, attr, defaultColor)
}
