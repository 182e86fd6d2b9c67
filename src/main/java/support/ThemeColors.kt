/*
 * Both helpers only reorder arguments: resolveColor takes the attribute first, and layerColors
 * takes the alpha before the background and the colour laid over it.
 */
package support

import android.view.View
import com.google.android.material.color.MaterialColors

// Material's MaterialColors under the names ThemedRadioButton uses: a theme colour seen from a view, and one colour
// laid over another at an alpha.
object ThemeColors {
    @JvmStatic
    fun resolveColor(attr: Int, view: View): Int = MaterialColors.getColor(view, attr)

    @JvmStatic
    fun layerColors(alpha: Float, background: Int, foreground: Int): Int = MaterialColors.layer(background, foreground, alpha)
}
