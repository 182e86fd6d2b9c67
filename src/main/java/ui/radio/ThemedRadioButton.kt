/*
 * A radio button whose context is wrapped in a Material theme overlay before AppCompat sees it.
 * The constructor reads two styled attributes: an explicit button tint and a flag for theme
 * colors. When the button is attached with the flag set and no tint present, a tint list is built
 * lazily from the surface, onSurface and controlActivated colors and then cached. Calling
 * setUseMaterialThemeColors changes the tint at any time.
 */
package ui.radio

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.melody.player.offline.R
import compat.ButtonTintCompat
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import resources.ResourceLookup
import styleable.Styleables
import support.ThemeColors
import theming.StyledAttributes

class ThemedRadioButton(
    context: Context, attrs: AttributeSet?
) : AppCompatRadioButton(
    MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
    attrs
) {
    @JvmField
    var themeTintList: ColorStateList? = null
    @JvmField
    var useThemeColors: Boolean = false

    init {
        // this.context is the overlay-wrapped context, so theme attributes resolve against the
        // Material overlay and not against the raw caller context.
        val themedContext = this.context
        val a = StyledAttributes.obtain(
            themedContext, attrs, Styleables.RADIO_BUTTON,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton
        )
        // Index 0 of the styled attributes is the explicit button tint; it is applied only when
        // the attribute is present.
        if (a.hasValue(0)) {
            ButtonTintCompat.setButtonTintList(this, ResourceLookup.getColorStateList(themedContext, a, 0))
        }
        // Index 1 is the theme-colors flag, which defaults to false. It is stored here but takes
        // effect only in onAttachedToWindow.
        useThemeColors = a.getBoolean(1, false)
        // The attributes are recycled once both values have been read; reading them after this
        // point is not allowed.
        a.recycle()
    }

    /**
     * The list is built only when themeTintList is null. Later calls return the cached list,
     * including one assigned from outside through the public field.
     */
    private fun getMaterialThemeColorsTintList(): ColorStateList? {
        if (themeTintList == null) {
            val colors = IntArray(4)
            val colorControlActivated = ThemeColors.resolveColor(R.attr.colorControlActivated, this)
            val colorOnSurface = ThemeColors.resolveColor(R.attr.colorOnSurface, this)
            val colorSurface = ThemeColors.resolveColor(R.attr.colorSurface, this)
            // colors[i] pairs with stateSets[i]: enabled and checked gets controlActivated at
            // weight 1, enabled and unchecked gets onSurface at 0.54, and both disabled states get
            // onSurface at 0.38, each layered with the surface color.
            colors[0] = ThemeColors.layerColors(1f, colorSurface, colorControlActivated)
            colors[1] = ThemeColors.layerColors(0.54f, colorSurface, colorOnSurface)
            colors[2] = ThemeColors.layerColors(0.38f, colorSurface, colorOnSurface)
            colors[3] = ThemeColors.layerColors(0.38f, colorSurface, colorOnSurface)
            themeTintList = ColorStateList(stateSets, colors)
        }
        return themeTintList
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An explicit tint, whether from XML or set earlier, takes precedence, so theme colors are
        // applied only when no tint exists.
        if (useThemeColors && ButtonTintCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true)
        }
    }

    fun setUseMaterialThemeColors(useThemeColors: Boolean) {
        this.useThemeColors = useThemeColors
        if (useThemeColors) {
            ButtonTintCompat.setButtonTintList(this, getMaterialThemeColorsTintList())
        } else {
            // Turning the option off clears the tint entirely, including any tint that came from
            // XML.
            ButtonTintCompat.setButtonTintList(this, null)
        }
    }

    companion object {
        /**
         * The order of these four state sets must match the order of the color indices built
         * above.
         */
        @JvmField
        val stateSets = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
        )
    }

}
