/*
 * Reads elevation-overlay settings from the given context once, at construction, and keeps them in
 * read-only fields: whether overlays are enabled, the overlay, accent overlay and surface colors
 * from theme attributes, and the display density.
 */
package elevation

import android.content.Context
import com.melody.player.offline.R
import common.ThemeColors
import common.ThemeAttrs

class ElevationOverlayProvider(context: Context) {
    @JvmField
    val elevationOverlayEnabled: Boolean =
        ThemeAttrs.resolveBoolean(
            context,
            false,
            R.attr.elevationOverlayEnabled
        )
    @JvmField
    val overlayColor: Int =
        ThemeColors.getColor(context, R.attr.elevationOverlayColor, 0)
    @JvmField
    val accentOverlayColor: Int =
        ThemeColors.getColor(context, R.attr.elevationOverlayAccentColor, 0)
    @JvmField
    val surfaceColor: Int =
        ThemeColors.getColor(context, R.attr.colorSurface, 0)
    @JvmField
    val displayDensity: Float = context.resources.displayMetrics.density

    companion object {
        const val DEFAULT_ELEVATION_OFFSET: Int = 5
    }
}
