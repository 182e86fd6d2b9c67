/*
 * Shows an album screen with a fixed header built from the album string and icon, and a two-column
 * grid filled by a MusicLibraryAdapter whose item clicks go to a MultiCallback. Loading runs
 * loadAlbumSongs in AppSupport's scope, once from onCreate and again whenever onScreenChanged
 * fires. Binding and view model come lazily from AlbumViewFactory (selectors 1 and 0) and are cast
 * on each access, so the factory must return a PlaylistDetailsBinding and a
 * NativeAdLifecycleObserver.
 */
package com.renvavik.bliss.activity

import app.ui.DismissClickListener
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.PlaylistDetailsBinding
import app.bridge.MultiCallback
import com.melody.player.offline.R
import kotlinx.coroutines.launch
import app.music.library.MusicLibraryAdapter
import app.rewardconfig.AppSupport
import app.screens.loadAlbumSongs
import app.screens.AlbumViewFactory
import app.screens.ScreenReceiverActivity
import app.ads.tracking.NativeAdLifecycleObserver

class AlbumActivity : ScreenReceiverActivity() {

    /**
     * Built on first access, which happens through getBinding when the base class calls
     * createBinding.
     */
    private val binding by lazy(AlbumViewFactory(this, 1))
    private val viewModel by lazy(AlbumViewFactory(this, 0))
    var albumAdapter: MusicLibraryAdapter? = null

    /**
     * Fixed at true, so showsBackAd always returns true for this screen.
     */
    val showAds: Boolean = true
    override fun getLifecycleObserver(): NativeAdLifecycleObserver = viewModel as NativeAdLifecycleObserver
    fun getBinding(): PlaylistDetailsBinding = binding as PlaylistDetailsBinding
    override fun createBinding() = getBinding()
    override fun onScreenChanged() = loadAlbums()
    // the item clicks' ad gate (MultiCallback kind 4)
    fun actionQueue() = getLifecycleObserver()

    override fun showsBackAd(): Boolean = showAds

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getBinding().apply {
            appTitleBar.backImage.setOnClickListener(DismissClickListener(this@AlbumActivity, 7))
            appTitleBar.titleText.text = getString(R.string.album)
            coverImage.setImageResource(R.mipmap.details_album_icon)
            nameText.text = getString(R.string.album)
            playFuncLayout.visibility = View.GONE
        }

        val itemClickListener = MultiCallback(this, 4)
        albumAdapter = MusicLibraryAdapter(
            this,
            itemClickListener,
            0
        )

        // albumAdapter is assigned just above, so the grid receives a non-null adapter laid out
        // two items per row.
        getBinding().recyclerView.apply {
            layoutManager = GridLayoutManager(this@AlbumActivity, 2)
            adapter = albumAdapter
        }

        // First load; later reloads arrive through onScreenChanged.
        loadAlbums()
    }

    fun loadAlbums() {
        // The returned Job is not kept, so a reload can overlap an earlier load that is still
        // running.
        AppSupport.getScope().launch { loadAlbumSongs() }
    }

}
