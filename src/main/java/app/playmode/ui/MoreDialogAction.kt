/*
 * Carries out one of two tasks for a SongMoreDialog, chosen by the action code given at
 * construction. Code 0 inflates dlg_more_layout with the dialog's context and wraps its eleven
 * named child views in a MoreDialogBinding. Any other code removes the dialog's song from its
 * playlist and closes the dialog. SongMoreDialog uses code 0 from its lazy binding, so the layout
 * is inflated only once.
 */
package app.playmode.ui

import app.rewardconfig.AppSupport
import config.AdsConfig
import com.melody.player.offline.R
import com.renvavik.bliss.audio.db.BlissDb
import app.ui.binding.MoreDialogBinding
import coroutines2.StringDecoder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Acts as a no-argument function returning Any, so callers must cast the result: a
 * MoreDialogBinding for code 0, and Unit for every other code.
 */
class MoreDialogAction(
    private val dialog: SongMoreDialog,
    private val action: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Any code other than 0, including a negative one, takes the removal branch.
        when (action) {
            0 -> {
                // The layout is inflated with a null parent and attachToRoot false, so the root
                // comes back detached and gets no layout params from a container.
                val rootView = AppSupport.getLayoutInflater(dialog.context)
                    .inflate(R.layout.dlg_more_layout, null, false)

                // A missing required view fails with its resource name
                fun <T : View> requireView(id: Int): T = rootView.findViewById<T>(id)
                    ?: throw NullPointerException(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rootView.resources.getResourceName(id)
                    )

                // The lookups run in this order, and the first missing id throws, so a binding is
                // never built from a partial layout.
                val addListLayout = requireView<LinearLayout>(R.id.add_list_layout)
                val albumText = requireView<TextView>(R.id.album_text)
                val collectionImage = requireView<ImageView>(R.id.collection_image)
                val collectionLayout = requireView<LinearLayout>(R.id.collection_layout)
                val coverImage = requireView<ImageView>(R.id.cover_image)
                val deleteText = requireView<TextView>(R.id.delete_text)
                val nameText = requireView<TextView>(R.id.name_text)
                val nextSongText = requireView<TextView>(R.id.next_song_text)
                val shareLayout = requireView<LinearLayout>(R.id.share_layout)
                val singerNameText = requireView<TextView>(R.id.singer_name_text)
                val singerText = requireView<TextView>(R.id.singer_text)
                // This cast needs the layout's root to be a FrameLayout; any other root type
                // throws a ClassCastException.
                return MoreDialogBinding(
                    rootView as FrameLayout,
                    addListLayout,
                    albumText,
                    collectionImage,
                    collectionLayout,
                    coverImage,
                    deleteText,
                    nameText,
                    nextSongText,
                    shareLayout,
                    singerNameText,
                    singerText,
                )
            }
            else -> {
                // Uses the dialog's playlistId, which is PrefsStore.playlistId() when the dialog
                // was built with the two-argument constructor.
                BlissDb.removeFromPlaylist(AdsConfig.instance(), dialog.playlistId, dialog.song)
                dialog.dismiss()
                return Unit
            }
        }
    }
}
