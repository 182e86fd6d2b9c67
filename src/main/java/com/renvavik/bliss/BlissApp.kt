/*
 * Process-wide start point. It publishes itself as instance, prepares the settings store, applies
 * config and then starts a background refresh that outlives onCreate.
 */
package com.renvavik.bliss

import ads.report.AdUploader
import android.app.Application
import android.content.Context
import app.rewardconfig.AppSupport
import app.rewardconfig.PeriodicRefreshTask
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * The Application: sets up the settings store and the Facebook SDK once at start, starts the periodic
 * refresh, and holds what the rest of the app takes from it.
 */
class BlissApp : Application() {

    /** The ad-revenue uploader, made on first use. */
    @JvmField
    val adUploaderLazy: Lazy<AdUploader> = lazy { AdUploader(this) }

    /** Set while the splash screen asks for its ad. */
    @JvmField
    var active = false

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so that code reached from the later steps can already call appContext.
        instance = this
        // MMKV must be ready before AppSupport reads its config on the next line.
        MMKV.initialize(this)
        AppSupport.initFromConfig()
        // The refresh runs in AppSupport's scope, so onCreate returns without waiting for it.
        AppSupport.getScope().launch { PeriodicRefreshTask.run(this) }
    }

    companion object {
        /**
         * Reading instance before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BlissApp

        @JvmStatic
        fun appContext(): Context = instance.applicationContext
    }
}
