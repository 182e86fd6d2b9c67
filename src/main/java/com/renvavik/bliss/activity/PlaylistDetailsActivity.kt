/*
 * Shows the tracks of one playlist, which is described by a TransferRecord parcelled into the
 * launching intent. onCreate finishes at once if that record is missing. Otherwise it fills the
 * header from the record, installs an AudioAdapter, wires the play and random-play layouts,
 * observes the current track and loads the tracks from BlissDb. The record's lastAccess value is
 * the key passed both to the adapter and to the track query, and its state value supplies the song
 * count.
 */
package com.renvavik.bliss.activity

import app.music.library.AudioAdapter
import app.ads.tracking.NativeAdLifecycleObserver
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melody.player.offline.R
import com.renvavik.bliss.audio.db.BlissDb
import app.ui.binding.PlaylistDetailsBinding
import app.playback.PlaybackController
import screens.BasePlaylistActivity
import strings.Strings
import app.transfer.TransferRecord
import app.screens.PlaylistDetailsClickListener
import app.screens.PlaylistLambda
import app.screens.PlaylistDetailsLambda

class PlaylistDetailsActivity : BasePlaylistActivity() {

    /**
     * Defaults to false and is overwritten from the intent in onCreate.
     */
    var withBackAd = false
    var adapter: AudioAdapter? = null
    /**
     * Set once in onCreate. Every later step runs only when it is non-null.
     */
    private var playlist: TransferRecord? = null
    private val adObserver by lazy { PlaylistDetailsLambda(this, 0).invoke() as NativeAdLifecycleObserver }
    private val binding by lazy { PlaylistDetailsBinding.inflate(layoutInflater) }

    companion object {
        @JvmField
        val defaultValue = 0
    }

    override fun createBinding(): PlaylistDetailsBinding {
        return binding
    }
    override fun getLifecycleObserver() = adObserver
    override fun showsBackAd() = withBackAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        playlist = intent.getParcelableExtra(Strings.decode(byteArrayOf(), byteArrayOf()))
        // Keys come from Strings.decode, and an absent boolean extra leaves the back ad off.
        withBackAd = intent.getBooleanExtra(Strings.decode(byteArrayOf(), byteArrayOf()), false)

        // Returning before any listener or observer is attached means nothing else in this class
        // runs with a null playlist.
        if (playlist == null) {
            finish()
            return
        }
        binding.appTitleBar.backImage.setOnClickListener { finish() }

        playlist?.let {
            setupContent(it)
            setupRecyclerView(it)
            setupClickListeners()
            observePlaybackState()
            loadData()
        }
    }

    private fun setupContent(item: TransferRecord) {
        val type = item.name
        // The record's name selects a localized category label. Names that match none of the three
        // keys fall back to the record's description.
        val categoryName = when (type) {
            Strings.decode(byteArrayOf(), byteArrayOf()) -> getString(R.string.collection)
            Strings.decode(byteArrayOf(), byteArrayOf()) -> getString(R.string.single)
            Strings.decode(byteArrayOf(), byteArrayOf()) -> getString(R.string.local_music)
            else -> item.description
        }

        // Set title
        if (type != Strings.decode(byteArrayOf(), byteArrayOf()) && type != Strings.decode(byteArrayOf(), byteArrayOf())) {
            // For the two excluded types the title bar text is not set here.
            binding.appTitleBar.titleText.text = categoryName
        }
        binding.nameText.text = categoryName

        // Show/hide album cd image based on category
        if (type == Strings.decode(byteArrayOf(), byteArrayOf())) {
            binding.albumCdImage.visibility = View.VISIBLE
        } else if (type == Strings.decode(byteArrayOf(), byteArrayOf())) {
            binding.albumCdImage.visibility = View.GONE
            // Only this branch replaces the centre image, swapping in the collection icon.
            binding.centerImage.setImageResource(R.mipmap.notify_collection_selected_icon)
        } else {
            binding.albumCdImage.visibility = View.GONE
        }

        // Set song count
        val countText = getString(R.string.song_count)
        // item.state is converted to text and substituted into the song_count format string.
        binding.countText.text = String.format(countText, item.state.toString())

    }

    private fun setupRecyclerView(item: TransferRecord) {
        // item.lastAccess is passed to the adapter unchanged; loadData queries by the same value.
        adapter = AudioAdapter(this, item.lastAccess, false, PlaylistLambda(0, this, item))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        // The !! holds because these listeners are attached only after onCreate has checked that
        // playlist is non-null.
        binding.playLayout.setOnClickListener(PlaylistDetailsClickListener(1, this, playlist!!))
        binding.randomPlayLayout.setOnClickListener(PlaylistDetailsClickListener(0, this, playlist!!))
    }

    private fun observePlaybackState() {
        PlaybackController.getViewModel().currentTrack.observe(this) {
            // Any change of current track rebinds every row, because the adapter is not told which
            // rows changed.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        // The tracks arrive through a callback and are cast to List<*> before setItems. The
        // adapter is already set by setupRecyclerView, which runs before this.
        playlist?.let { item ->
            BlissDb.lazyInstance.value.loadPlaylistTracks(item.lastAccess) { songs ->
                adapter?.setItems(songs as List<*>)
            }
        }
    }


}
