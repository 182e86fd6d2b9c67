/*
 * Gives Java callers a static field that holds the radio button's styleable attribute array.
 */
package styleable

import com.melody.player.offline.R

// Styleable arrays under short names: RADIO_BUTTON is Material's MaterialRadioButton (buttonTint, useMaterialThemeColors).
object Styleables {
    @JvmField
    val RADIO_BUTTON: IntArray = R.styleable.MaterialRadioButton
}
