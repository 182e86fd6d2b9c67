/*
 * Shows either a text-input dialog whose confirm button starts disabled, or a dialog listing the
 * current playback queue with its size and the stored play mode. The constructor's kind selects
 * the window style, the layout and the onCreate branch together. For the queue dialog,
 * attachedObject changes from null to the queue's adapter once onCreate runs. updatePlayModeIcon
 * reads the mode from PrefsStore on every call.
 */
package app.playmode.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.music.library.AudioAdapter
import coroutines2.StringDecoder
import notifications.PlaylistActionLambda as PlayModeAction
import app.playback.PlaybackController
import app.rewardconfig.PrefsStore
import app.ui.binding.DialogViewHolder
import app.ui.binding.PlayModeViewHolder
import app.ui.DismissClickListener
import com.melody.player.offline.R

/**
 * Dialog with two layouts selected by [kind]:
 *   - 0 : text-input dialog
 *   - 1 : play-mode and current queue dialog
 */
class PlayModeDialog(
    val kind: Int,
    context: Context,
    val listener: () -> Unit,
) : BaseDialog(
    context = context,
    transparent = (kind == 1),
    theme = if (kind != 1) 6 else 4,
) {

    /** Holds the context for kind 0 and the queue adapter for kind 1. */
    var attachedObject: Any? = if (kind != 1) context else null

    /**
     * Kind 1 inflates the queue layout and any other kind the text-input layout; because the
     * binding is lazy, inflation waits until createBinding or onCreate first reads it.
     */
    val viewBinding: Lazy<ViewBinding> = if (kind != 1)
        lazy { DialogViewHolder.inflate(layoutInflater) }
    else
        lazy { PlayModeViewHolder.inflate(LayoutInflater.from(context)) }

    override fun createBinding(): ViewBinding = when (kind) {
        DEFAULT_KIND -> viewBinding.value as DialogViewHolder
        else -> queueBinding()
    }

    /**
     * This cast only holds when kind is 1, because every other kind inflates DialogViewHolder.
     */
    fun queueBinding(): PlayModeViewHolder = viewBinding.value as PlayModeViewHolder

    /** Shows the icon and label of the current play mode. */
    fun updatePlayModeIcon() {
        // Mode 0 shows list loop and mode 1 random play; any other stored value falls through to
        // single cycle.
        when (PrefsStore.getPlayMode()) {
            0 -> {
                queueBinding().playModeImage.setImageResource(R.mipmap.player_cycle_icon)
                queueBinding().playModeNameText.text = context.getString(R.string.list_loop)
            }
            1 -> {
                queueBinding().playModeImage.setImageResource(R.mipmap.player_random_icon)
                queueBinding().playModeNameText.text = context.getString(R.string.random_play)
            }
            else -> {
                queueBinding().playModeImage.setImageResource(R.mipmap.player_single_icon)
                queueBinding().playModeNameText.text = context.getString(R.string.single_cycle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
            DEFAULT_KIND -> {
                super.onCreate(savedInstanceState)
                setCanceledOnTouchOutside(true)
                val binding = viewBinding.value as DialogViewHolder
                val input = binding.input
                input.addTextChangedListener(InputWatcher(binding))
                val confirmClick = DismissClickListener(this, 13)
                val confirmButton = binding.confirmButton
                confirmButton.setOnClickListener(confirmClick)
                val title = StringDecoder.decode(byteArrayOf(),
                        byteArrayOf())
                binding.title.text = title
                // The confirm button starts disabled and dimmed to half opacity; in this class,
                // only the watcher attached to input sees text changes.
                confirmButton.isEnabled = false
                confirmButton.alpha = 0.5f
            }
            else -> {
                super.onCreate(savedInstanceState)
                setCanceledOnTouchOutside(true)
                val binding = queueBinding()
                // The header row and the close button both use PlayModeClick, told apart by the
                // second argument.
                binding.playModeLayout.setOnClickListener(PlayModeClick(this, 0))
                val closeClick = PlayModeClick(this, 1)
                binding.closeButton.setOnClickListener(closeClick)
                val playingId = PrefsStore.playlistId()
                val callback = PlayModeAction(this, 4)
                attachedObject = AudioAdapter(context, playingId, true, callback)
                val recyclerView = binding.recyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = attachedObject as AudioAdapter?
                val items = PlaybackController.get().queue.value() as List<Any?>?
                    ?: ArrayList()
                // A null queue value becomes an empty list, so the count shows 0; with three
                // queued songs, String.format receives "3".
                val count = context.getString(R.string.current_play_count)
                binding.playCountText.text = String.format(count, items.size.toString())
                (attachedObject as AudioAdapter?)?.setItems(items)
                // Runs last, once the binding and adapter are set up, so the header shows the
                // stored mode when the dialog opens.
                updatePlayModeIcon()
            }
        }
    }

    companion object {
        const val DEFAULT_KIND: Int = 0
    }
}
