/*
 * Shows a language list in a RecyclerView and adapts the screen to where it was opened from, which
 * is read from an intent extra. When opened from the first-start splash (value 2), the back button
 * is hidden and the screen is not skippable. In that case the empty flag also depends on
 * AdFlagStore. LanguageAdapter receives that flag and a DispatchLambda kind 9 over the binding.
 * Clicks on emptyIcon go through ActionClickListener kind 0 with the adapter.
 */
package com.renvavik.bliss.activity

import app.ui.DismissClickListener
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.DispatchLambda
import coroutines2.StringDecoder
import app.ui.binding.NativeAdListBinding
import app.music.library.LanguageAdapter
import app.rewardconfig.AdFlagStore
import rewardconfig.AdManager
import app.screens.ActionClickListener
import app.screens.LifecycleBaseActivity
import app.screens.SelectLanguageBinder

class SelectLanguageActivity : LifecycleBaseActivity() {

    override val appBarBinding by lazy { SelectLanguageBinder(this, 0).invoke() }
    override val showBackAd = true
    /**
     * Holds the Lazy itself rather than delegating to it, so every use reads binding.value.
     */
    val binding = lazy { SelectLanguageBinder(this, 1).invoke() as NativeAdListBinding }
    override fun createBinding() = binding.value
    // 2 when opened from the splash on first start (no back, confirm required)
    var openedFrom = -1
        /**
         * Written only in onCreate, and stays -1 when the extra is absent.
         */
        private set
    override val isFeatureEnabled: Boolean
        get() = false
    override val isSkippable: Boolean
        get() = openedFrom != 2

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so a base-class read of isSkippable during creation already
        // sees the intent value.
        openedFrom = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
        super.onCreate(savedInstanceState)
        AdManager.logEvent(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val binding = binding.value
        binding.backImage.visibility = if (openedFrom != 2) View.VISIBLE else View.GONE
        binding.backImage.setOnClickListener(DismissClickListener(this, 10))

        // True only for openedFrom 2 with the flag unset. For example, from the splash with the
        // flag unset, emptyIcon is hidden and the adapter receives true.
        val isEmpty = openedFrom == 2 && !AdFlagStore.isFlagSet()
        val emptyIcon = binding.emptyImage
        emptyIcon.visibility = if (!isEmpty) View.VISIBLE else View.GONE

        val adapter = LanguageAdapter(this, isEmpty, DispatchLambda(binding, 9))
        val onClickListener = ActionClickListener(0, this, adapter)
        emptyIcon.setOnClickListener(onClickListener)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }
}
