/*
 * A static entry to Material's styled-attribute lookup for Java callers; the caller owns the
 * returned TypedArray and must recycle it once its values are read.
 */
package theming

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.internal.ThemeEnforcement

// Material's ThemeEnforcement.obtainStyledAttributes (checks the app theme is a MaterialComponents one).
object StyledAttributes {
    @JvmStatic
    fun obtain(context: Context, attrs: AttributeSet?, styleable: IntArray, defStyleAttr: Int, defStyleRes: Int): TypedArray =
        ThemeEnforcement.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, defStyleRes)
}
