/*
 * Static forwarders of CompoundButtonCompat's getter and setter for a compound button's tint list,
 * callable from Java as plain static methods.
 */
package compat

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.widget.CompoundButtonCompat

// androidx.core's CompoundButtonCompat button-tint calls.
object ButtonTintCompat {
    @JvmStatic
    fun setButtonTintList(button: CompoundButton, tint: ColorStateList?) = CompoundButtonCompat.setButtonTintList(button, tint)

    @JvmStatic
    fun getButtonTintList(button: CompoundButton): ColorStateList? = CompoundButtonCompat.getButtonTintList(button)
}
