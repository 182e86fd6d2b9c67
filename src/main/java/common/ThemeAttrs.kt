/*
 * Reorders the arguments of MaterialAttributes.resolveBoolean; defaultValue is returned when the
 * theme does not set the attribute.
 */
package common

import android.content.Context
import com.google.android.material.resources.MaterialAttributes

// Material's MaterialAttributes.resolveBoolean, taking the default before the attribute.
object ThemeAttrs {
    @JvmStatic
    fun resolveBoolean(context: Context, defaultValue: Boolean, attr: Int): Boolean =
        MaterialAttributes.resolveBoolean(context, attr, defaultValue)
}
