/*
 * Shows singers in a three-column grid on the shared details layout, with the play-function row
 * hidden. Item clicks go through ItemCallback kind 9 into MusicLibraryAdapter mode 1. loadSingers
 * launches SingerSongsLoader on the scope from AppSupport to fill the list.
 */
package com.renvavik.bliss.activity

import app.ui.DismissClickListener
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import bridge.ItemCallback
import com.melody.player.offline.R
import app.music.library.MusicLibraryAdapter
import app.ui.binding.PlaylistDetailsBinding
import kotlinx.coroutines.launch
import app.rewardconfig.AppSupport
import screens.BaseDetailsActivity
import screens.SingerLambda
import app.screens.SingerSongsLoader

class SingerActivity : BaseDetailsActivity() {
    override val binding by lazy { SingerLambda(this, 1)() as PlaylistDetailsBinding }
    // the item clicks' ad gate (MultiCallback kind 9)
    fun actionQueue() = getLifecycleObserver()
    override val showBackAd = true
    /**
     * Set in onCreate before loadSingers is called, so it is already non-null when the loader
     * coroutine is launched.
     */
    var singerAdapter: MusicLibraryAdapter? = null
    /**
     * Here lazy takes the SingerLambda itself as its initializer, so kind 0 is invoked on first
     * access.
     */
    override val appBarBinding by lazy(SingerLambda(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.appTitleBar.backImage.setOnClickListener(DismissClickListener(this, 11))
        binding.appTitleBar.titleText.text = getString(R.string.singer)
        binding.coverImage.setImageResource(R.mipmap.details_singer_icon)
        binding.nameText.text = getString(R.string.singer)
        binding.playFuncLayout.visibility = View.GONE

        singerAdapter = MusicLibraryAdapter(this, ItemCallback(this, 9), 1)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = singerAdapter

        loadSingers()
    }

    override fun loadSingers() {
        // Returns immediately, and the loading continues in the coroutine started on the scope
        // returned by AppSupport.getScope().
        AppSupport.getScope().launch(block = SingerSongsLoader(this))
    }
}
