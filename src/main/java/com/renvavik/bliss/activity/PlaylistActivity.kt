/*
 * Lists the library's playlists. onCreate sets up the title bar and installs a
 * MusicLibraryAdapter, then loadData queries BlissDb off the main thread and passes the result on
 * through MultiCallback. Because loadData is an override, it can be invoked again to reload the
 * list.
 */
package com.renvavik.bliss.activity

import app.music.library.MusicLibraryAdapter
import app.ads.tracking.NativeAdLifecycleObserver
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melody.player.offline.R
import com.renvavik.bliss.audio.db.BlissDb
import app.ui.binding.AdListBinding
import app.bridge.MultiCallback
import app.screens.PlaylistAction
import app.music.data.loadLibrary
import notifications.PlaylistActionLambda
import kotlinx.coroutines.launch
import screens.BasePlaylistActivity
import util.DisplayFormatter

class PlaylistActivity : BasePlaylistActivity() {

    var adapter: MusicLibraryAdapter? = null
    /**
     * The value returned by PlaylistAction is cast. A result of any other type throws
     * ClassCastException the first time the binding is used.
     */
    private val binding by lazy { PlaylistAction(this, 1).invoke() as AdListBinding }
    /**
     * Constant, so this screen always reports that it shows the back ad.
     */
    val withBackAd = true
    private val adObserver by lazy { PlaylistAction(this, 0).invoke() as NativeAdLifecycleObserver }


    override fun createBinding() = binding
    override fun getLifecycleObserver() = adObserver
    override fun showsBackAd() = withBackAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appTitleBar.titleText.setText(getString(R.string.play_list))
        binding.appTitleBar.backImage.setOnClickListener { finish() }
        // The adapter is attached before loadData runs, so it is in place when the query result is
        // handed over.
        adapter = MusicLibraryAdapter(this, PlaylistActionLambda(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        loadData()
    }

    override fun loadData() {
        // The database instance is resolved on the calling thread before the coroutine starts, and
        // only the query runs on the background scope.
        val db = BlissDb.lazyInstance.value
        // Query on the shared background scope, then hand the result to the adapter
        DisplayFormatter.ioScope().launch {
            // MultiCallback kind 7 adds the "create playlist" row and hands the list to the adapter
            loadLibrary(db, MultiCallback(this@PlaylistActivity, 7))
        }
    }
}
