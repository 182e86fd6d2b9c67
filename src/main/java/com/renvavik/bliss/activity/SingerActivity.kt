package com.renvavik.bliss.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import bridge.ItemCallback
import com.melody.player.offline.R
import app.music.library.MusicLibraryAdapter
import logging.AdLogger
import app.rewardconfig.AppSupport
import screens.BaseDetailsActivity
import screens.SingerLambda
import app.screens.SingerSongsLoader

class SingerActivity : BaseDetailsActivity() {
    override val binding by lazy(SingerLambda(this, 1))
    override val needsPermissionCheck = true
    private var singerAdapter: MusicLibraryAdapter? = null
    override val appBarBinding by lazy(SingerLambda(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding

        binding.appTitleBar.backImage.setOnClickListener(com.applovin.mediation.nativeAds.D_2(this, 11))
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
        AdLogger.launchTask(AppSupport.getScope(), null, 0, SingerSongsLoader(this, null), 3)
    }
}
