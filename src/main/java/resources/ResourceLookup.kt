/*
 * Static entry to Material's colour lookup for a styled attribute. It returns null when the
 * attribute at index gives no colour.
 */
package resources

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import com.google.android.material.resources.MaterialResources

// Material's MaterialResources.getColorStateList: a styled attribute's colour list, or a plain colour made into one.
object ResourceLookup {
    @JvmStatic
    fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? =
        MaterialResources.getColorStateList(context, attributes, index)
}
