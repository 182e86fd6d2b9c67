/*
 * Builds params of the given size with one anchor-free rule, for example
 * relativeParams(MATCH_PARENT, WRAP_CONTENT, CENTER_IN_PARENT).
 */
package layout

import android.widget.RelativeLayout

// RelativeLayout.LayoutParams of a size with one rule added (for example CENTER_IN_PARENT).
object LayoutParamsFactory {
    @JvmStatic
    fun relativeParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }
}
