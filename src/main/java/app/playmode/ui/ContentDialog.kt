/*
 * Shows a song-based list dialog whose adapter is filled asynchronously from the database, or a
 * form with an input field and two buttons, depending on the constructor used. Each constructor
 * sets kind, payload and a lazily inflated binding together. createBinding and onCreate then
 * branch on kind and cast that same cached binding to the type the constructor inflated.
 */
package app.playmode.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.music.data.loadLibrary
import app.music.library.MusicLibraryAction as LibraryCallback
import app.music.library.MusicLibraryAdapter
import notifications.PlaylistActionLambda as PlayModeAction
import app.rewardconfig.AppSupport
import app.screens.ActionClickListener
import app.transfer.ExtendedTransferRecord
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.SettingsViewHolder
import app.ui.DismissClickListener
import com.renvavik.bliss.audio.db.BlissDb
import kotlinx.coroutines.launch

/**
 * Dialog with two layouts selected by [kind]:
 *   - 0 : library list, filled from [BlissDb]
 *   - 1 : non-cancelable dialog with two buttons
 *
 * [payload] holds the callback handed to the constructor.
 */
class ContentDialog : BaseDialog {
    /**
     * Set by the constructor: 0 for the song constructor and 1 for the callback constructor; no
     * other value is assigned.
     */
    val kind: Int
    val payload: Any
    /**
     * Lazy, so the layout is inflated once on first access, whether from createBinding or
     * onCreate, and both then use the same instance.
     */
    val viewBinding: Lazy<ViewBinding>

    constructor(context: Context, song: ExtendedTransferRecord) : super(
        context = context,
        transparent = true,
        theme = 4,
    ) {
        kind = 0
        payload = song
        viewBinding = lazy { FrameRecyclerBinding.inflate(LayoutInflater.from(context)) }
    }

    constructor(context: Context, callback: LibraryCallback) : super(
        context = context,
        transparent = false,
        theme = 6,
    ) {
        kind = 1
        payload = callback
        viewBinding = lazy { SettingsViewHolder.inflate(LayoutInflater.from(context)) }
    }

    /** The song that the add-to-playlist list (kind 0) adds to the picked playlist. */
    val item: Any get() = payload

    companion object {
        const val DEFAULT_KIND: Int = 0
    }

    /**
     * Kind 0 matches DEFAULT_KIND and gets the recycler layout; kind 1 falls through to else and
     * gets the settings layout.
     */
    override fun createBinding(): ViewBinding = when (kind) {
        DEFAULT_KIND -> viewBinding.value as FrameRecyclerBinding
        else -> viewBinding.value as SettingsViewHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
            DEFAULT_KIND -> {
                super.onCreate(savedInstanceState)
                setCanceledOnTouchOutside(true)
                val binding = viewBinding.value as FrameRecyclerBinding
                val callback = PlayModeAction(this, 3)
                val adapter = MusicLibraryAdapter(context, callback)
                val recyclerView = binding.recyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = adapter
                val db = BlissDb.instance()
                val onLoaded = LibraryCallback(adapter, 1)
                // Loading runs in the scope from AppSupport.appScope(), not one tied to this
                // dialog, so onCreate returns while the list is still empty; loadLibrary receives
                // onLoaded, which wraps the adapter.
                AppSupport.appScope().launch { loadLibrary(db, onLoaded) }
            }
            else -> {
                super.onCreate(savedInstanceState)
                // Back presses and outside touches cannot close this layout.
                setCancelable(false)
                val binding = viewBinding.value as SettingsViewHolder
                binding.confirmButton.setOnClickListener(ActionClickListener(6, binding, this))
                val closeClick = DismissClickListener(this, 12)
                binding.cancelButton.setOnClickListener(closeClick)
                binding.input.requestFocus()
            }
        }
    }
}
