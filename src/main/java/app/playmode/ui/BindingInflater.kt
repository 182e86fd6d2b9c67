/*
 * Inflates one of five dialog layouts, chosen by an integer mode, and wraps the root view and its
 * required child views in a binding object. Each invoke call inflates a fresh view tree with no
 * parent and looks up each required child by id through ViewFinder. If any lookup returns null, it
 * throws a NullPointerException whose message ends with the missing resource's name. The result is
 * returned as Any, so the caller must cast it to the binding type that matches the mode it passed.
 * Because the class is a function type, an instance can be handed straight to lazy so inflation
 * runs only on first access.
 */
package app.playmode.ui

import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.rewardconfig.AppSupport
import app.ui.binding.ConfirmBinding
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.HomeScreenBinding
import app.ui.binding.PlayModeViewHolder
import app.ui.binding.SettingsViewHolder
import coroutines2.Strings
import com.melody.player.offline.R
import views.ViewFinder

/**
 * Holds only the context used to get a layout inflater and the mode that picks the layout; nothing
 * is cached, so every invoke call builds a new, independent view tree.
 */
class BindingInflater(
    private val context: Context,
    private val mode: Int
) : () -> Any {

    /**
     * Mode 0 gives FrameRecyclerBinding, 1 ConfirmBinding, 2 SettingsViewHolder and 3
     * PlayModeViewHolder. Every other value, including negatives, falls through to the rate layout
     * and HomeScreenBinding; for example, OptionDialog passes 1 for its confirm mode and 4 for its
     * rating mode.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root view, not attached to any parent.
                val view = AppSupport.getLayoutInflater(context).inflate(R.layout.dlg_add_playlist_layout, null, false)
                // The cast to RecyclerView? lets a not-found result become null and reach the
                // elvis branch, while a found view of the wrong type throws ClassCastException
                // instead.
                val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView? ?: kotlin.run {
                    // getResourceName turns the id into its package:type/name form so the
                    // exception names the view that is missing; every lookup below repeats this
                    // pattern with its own id.
                    val missingId = view.resources.getResourceName(R.id.recycler_view)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // The root cast requires the layout's top-level element to be a FrameLayout; any
                // other root fails here with ClassCastException.
                FrameRecyclerBinding((view as FrameLayout), recyclerView)
            }
            1 -> {
                // Both buttons are typed as TextView, so any TextView subclass with these ids
                // passes the cast.
                val view = AppSupport.getLayoutInflater(context).inflate(R.layout.dlg_confirm_layout, null, false)
                val cancelButton = ViewFinder.find(R.id.cancel_button, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.cancel_button)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val confirmButton = ViewFinder.find(R.id.confirm_button, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.confirm_button)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // descText is the message line that OptionDialog fills from a string resource in
                // its confirm mode.
                val descText = ViewFinder.find(R.id.desc_text, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.desc_text)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                ConfirmBinding((view as FrameLayout), cancelButton, confirmButton, descText)
            }
            2 -> {
                // Reuses the cancel and confirm ids of the confirm layout and adds a name field;
                // ids are resolved only inside this freshly inflated tree, so sharing them across
                // layouts causes no clash.
                val view = AppSupport.getLayoutInflater(context).inflate(R.layout.dlg_create_play_list_layout, null, false)
                val cancelButton = ViewFinder.find(R.id.cancel_button, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.cancel_button)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val confirmButton = ViewFinder.find(R.id.confirm_button, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.confirm_button)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // The EditText cast is stricter than the TextView casts: a plain TextView with
                // this id would throw ClassCastException.
                val nameEdit = ViewFinder.find(R.id.name_edit, view) as EditText? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.name_edit)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                SettingsViewHolder((view as FrameLayout), cancelButton, confirmButton, nameEdit)
            }
            3 -> {
                // This layout needs six children; lookups run in order and the first missing one
                // aborts the rest.
                val view = AppSupport.getLayoutInflater(context).inflate(R.layout.dlg_playing_list_layout, null, false)
                val deleteImage = ViewFinder.find(R.id.delete_image, view) as ImageView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.delete_image)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val playCountText = ViewFinder.find(R.id.play_count_text, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.play_count_text)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val playModeImage = ViewFinder.find(R.id.play_mode_image, view) as ImageView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.play_mode_image)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val playModeLayout = ViewFinder.find(R.id.play_mode_layout, view) as LinearLayout? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.play_mode_layout)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val playModeNameText = ViewFinder.find(R.id.play_mode_name_text, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.play_mode_name_text)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val recyclerView = ViewFinder.find(R.id.recycler_view, view) as RecyclerView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.recycler_view)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // Argument order must match the PlayModeViewHolder constructor, since several
                // parameters share the ImageView and TextView types and a swap would still
                // compile.
                PlayModeViewHolder((view as FrameLayout), deleteImage, playCountText, playModeImage, playModeLayout, playModeNameText, recyclerView)
            }
            else -> {
                // Fallback layout reached by any mode outside 0 to 3.
                val view = AppSupport.getLayoutInflater(context).inflate(R.layout.dlg_rate_us_layout, null, false)
                // The found view is not kept, but the lookup still throws if it is absent, so the
                // layout must contain this view.
                ViewFinder.find(R.id.content_layout, view) as LinearLayout? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.content_layout)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val okButton = ViewFinder.find(R.id.ok_button, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.ok_button)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // As with content_layout, only presence is enforced; this image is not passed to
                // the binding.
                ViewFinder.find(R.id.rate_image, view) as ImageView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_image)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // The five numbered images and the five numbered frames are separate lookups, and
                // each one must exist.
                val rateImage1 = ViewFinder.find(R.id.rate_image1, view) as ImageView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_image1)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateImage2 = ViewFinder.find(R.id.rate_image2, view) as ImageView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_image2)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateImage3 = ViewFinder.find(R.id.rate_image3, view) as ImageView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_image3)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateImage4 = ViewFinder.find(R.id.rate_image4, view) as ImageView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_image4)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateImage5 = ViewFinder.find(R.id.rate_image5, view) as ImageView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_image5)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateLayout1 = ViewFinder.find(R.id.rate_layout1, view) as FrameLayout? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_layout1)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateLayout2 = ViewFinder.find(R.id.rate_layout2, view) as FrameLayout? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_layout2)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateLayout3 = ViewFinder.find(R.id.rate_layout3, view) as FrameLayout? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_layout3)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateLayout4 = ViewFinder.find(R.id.rate_layout4, view) as FrameLayout? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_layout4)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                val rateLayout5 = ViewFinder.find(R.id.rate_layout5, view) as FrameLayout? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.rate_layout5)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // wantFeedbackLayout is cast to ConstraintLayout, so the view at this id must be
                // that class or a subclass.
                val wantFeedbackLayout = ViewFinder.find(R.id.want_feedback_layout, view) as ConstraintLayout? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.want_feedback_layout)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // Checked for presence only and not stored.
                ViewFinder.find(R.id.want_feedback_text, view) as TextView? ?: kotlin.run {
                    val missingId = view.resources.getResourceName(R.id.want_feedback_text)
                    throw NullPointerException(Strings.decode(byteArrayOf(), byteArrayOf()).plus(missingId))
                }
                // Unlike the FrameLayout roots of modes 0 to 3, this root is a RelativeLayout. The
                // constructor takes the five images before the five frames, so this order must
                // match it.
                HomeScreenBinding((view as RelativeLayout), okButton, rateImage1, rateImage2, rateImage3, rateImage4, rateImage5, rateLayout1, rateLayout2, rateLayout3, rateLayout4, rateLayout5, wantFeedbackLayout)
            }
        }
    }

}
