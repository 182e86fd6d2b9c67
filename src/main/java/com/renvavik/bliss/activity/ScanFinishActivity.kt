/*
 * Shows the result screen after a scan. It reads the found count from the launching intent and
 * uses it to set the count text and to show or hide the play-now row. Both bindings come lazily
 * from ScanFinishLambda kinds 0 and 1. ScanFinishClickListener kinds 0, 1 and 2 handle back, home
 * and play-now.
 */
package com.renvavik.bliss.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import com.melody.player.offline.R
import coroutines2.StringDecoder
import app.ui.binding.ScanFinishBinding
import rewardconfig.AdManager
import app.screens.LifecycleBaseActivity
import app.screens.ScanFinishClickListener
import app.screens.ScanFinishLambda

class ScanFinishActivity : LifecycleBaseActivity() {

    /**
     * Stays zero until onCreate reads the intent extra, and remains zero when the extra is
     * missing.
     */
    private var foundCount = 0
    override val appBarBinding by lazy { ScanFinishLambda(this, 0).invoke() }
    override val showBackAd = true
    val binding by lazy { ScanFinishLambda(this, 1).invoke() }
    override fun createBinding() = binding as ScanFinishBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        foundCount = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
        AdManager.logEvent(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val binding = binding as ScanFinishBinding
        binding.appTitleBar.backImage.setOnClickListener(ScanFinishClickListener(this, 0))
        binding.appTitleBar.titleText.text = getString(R.string.result_page)
        // For foundCount 3, the found_count template is filled with "3" and parsed as HTML. A
        // count of zero or below shows not_found instead.
        binding.countText.text = if (foundCount > 0) {
            val fmt = getString(R.string.found_count)
            val msg = String.format(fmt, foundCount.toString())
            Html.fromHtml(msg)
        } else {
            getString(R.string.not_found)
        }
        val playNowLayout = binding.playNowLayout
        // Hidden for any count of zero or less, so play-now can only be tapped when at least one
        // result was found.
        playNowLayout.visibility = if (foundCount > 0) View.VISIBLE else View.GONE

        val resultOnClickListener = ScanFinishClickListener(this, 1)

        binding.homeButton.setOnClickListener(resultOnClickListener)
        playNowLayout.setOnClickListener(ScanFinishClickListener(this, 2))
    }
}
