/*
 * Shows the options dialog for one song within a playlist: it fills a MoreDialogBinding with the
 * song's cover and text, then wires each option row to a click handler. The binding is built
 * lazily through MoreDialogAction code 0 and handed to BaseDialog through createBinding. Each
 * handler gets this dialog, so it can read song and playlistId.
 */
package app.playmode.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import app.rewardconfig.PrefsStore
import app.transfer.ExtendedTransferRecord
import app.ui.binding.MoreDialogBinding
import config.AdsConfig
import com.bumptech.glide.Glide
import com.melody.player.offline.R
import androidx.viewbinding.ViewBinding

class SongMoreDialog(
    @JvmField val context: Context,
    val song: ExtendedTransferRecord,
    val playlistId: Long,
) : BaseDialog(context, true) {

    /** From the player screen: the song belongs to the playlist that is playing. */
    constructor(context: Context, song: ExtendedTransferRecord) : this(context, song, PrefsStore.playlistId())

    /**
     * The binding is lazy, so the layout is inflated once, on first use, and createBinding and
     * onCreate share the same instance.
     */
    private val binding: MoreDialogBinding by lazy {
        MoreDialogAction(this, 0)() as MoreDialogBinding
    }

    override fun createBinding(): ViewBinding = binding

    override fun onCreate(savedBundle: Bundle?) {
        super.onCreate(savedBundle)
        setCanceledOnTouchOutside(true)
        val moreDialogBinding = binding
        // Glide loads song.path into the cover and shows the placeholder until the image is ready.
        Glide.with(context).load(song.path).placeholder(R.mipmap.details_single_icon)
            .into(moreDialogBinding.coverImage)
        moreDialogBinding.nameText.text = song.title
        moreDialogBinding.albumText.text = song.thumbnailUrl
        moreDialogBinding.singerNameText.text = song.thumbnailUrl
        moreDialogBinding.singerText.text = song.mimeType

        // The share row is shown only when playlistId equals PrefsStore.getInstallTime().
        moreDialogBinding.shareLayout.visibility =
            if (PrefsStore.getInstallTime() == playlistId) View.VISIBLE else View.GONE
        // This is read once here, so neither the icon nor CollectionClick's flag is updated while
        // the dialog stays open.
        val isCollected = AdsConfig.instance().exists(song)
        val collectionImageId =
            if (isCollected) R.mipmap.player_collection_selected_icon else R.mipmap.player_collection_normal_icon
        moreDialogBinding.collectionImage.setImageResource(collectionImageId)
        // SongMoreClick codes: 0 is the add-to-list row, 1 delete, 2 share and 3 next song.
        moreDialogBinding.addListLayout.setOnClickListener(SongMoreClick(this, 0))
        moreDialogBinding.collectionLayout.setOnClickListener(
            CollectionClick(
                this,
                isCollected,
            )
        )
        moreDialogBinding.deleteText.setOnClickListener(SongMoreClick(this, 1))
        moreDialogBinding.shareLayout.setOnClickListener(SongMoreClick(this, 2))
        moreDialogBinding.nextSongText.setOnClickListener(SongMoreClick(this, 3))
    }
}
