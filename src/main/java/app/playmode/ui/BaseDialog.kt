/*
 * Sizes and places a dialog window around the view binding a subclass supplies, either as a
 * full-width bottom sheet or as a centred box.
 */
package app.playmode.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's dialogs: shows [createBinding]'s root on a see-through window, full width at the bottom when
 * [transparent] (the bottom sheets), else centred. [theme] is the default-argument mask the calls still
 * pass (4: only [transparent] given, 6: neither); it changes nothing.
 */
abstract class BaseDialog @JvmOverloads constructor(
    context: Context,
    val transparent: Boolean = false,
    @Suppress("UNUSED_PARAMETER") theme: Int = 6,
) : Dialog(context) {

    abstract fun createBinding(): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // createBinding is called once per onCreate, and its root becomes the whole content.
        setContentView(createBinding().root)
        window?.apply {
            // Removes the default dialog frame so that only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (transparent) {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            } else {
                // A centred dialog takes 85% of the screen width, so a 1080 px wide screen gives
                // 918 px; the height follows the content.
                setLayout((context.resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
    }
}
