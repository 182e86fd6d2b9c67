package com.renvavik.bliss

import android.os.Looper
import android.util.Base64
import android.widget.TextView
import app.ads.tracking.AdShowTracker
import app.ads.tracking.AdViewCallback
import app.ads.tracking.CallbackInvoker
import app.ads.tracking.ConversationCache
import app.ads.tracking.EncodedJsonCache
import app.rewardconfig.AdFlagStore
import app.rewardconfig.PrefsStore
import app.ui.binding.ScanFinishBinding
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.melody.player.offline.R
import com.renvavik.bliss.activity.ScanFinishActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.RemoteSettings

/**
 * The ad gate and the native ad card on the scan result screen (ScanFinishActivity, a gated screen).
 * Every placement key and config key is hidden (""), so one stored config is read both as a pool's entry (ad units
 * under "") and as a placement's layout type (the value under ""): a pool loads from {"": {"": [units]}}, a
 * placement shows with {"": {"": ""}} and the ad flag on. A pool reads its entry once, the placement every time
 * (an empty layout type is not kept), so the tests let the pool load under the first, then store the second.
 */
@RunWith(RobolectricTestRunner::class)
class AdGateTest {
    private val interstitials get() = ConversationCache.inbox.value
    private val natives get() = ConversationCache.archive.value

    @Before
    fun clearPools() {
        PrefsStore.prefs.encode(AdFlagStore.KEY, false)
        storeConfig("")
        // Card loads that earlier screens started (210 ms after their resume) land now, while every ad is off
        Thread.sleep(250)
        shadowOf(Looper.getMainLooper()).idle()
        for (pool in listOf(interstitials, natives, ConversationCache.outbox.value)) {
            synchronized(pool.cachedAds) { pool.cachedAds.clear() }
            pool.loadAttempts = 0
        }
        ConversationCache.reset()
    }

    private fun storeConfig(json: String) = PrefsStore.prefs.encode(RemoteSettings.PREFIX + "",
        Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP))

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun screen() = Robolectric.buildActivity(ScanFinishActivity::class.java).setup()

    /**
     * Lets the pool load one ad from its stored entry, then stores the entry under which placements show. The
     * screens' card loads (210 ms after resume) run meanwhile and find their placement switched off.
     */
    private fun readyAd(pool: ads.AdCache, unit: String, vararg screens: ScanFinishActivity): AdShowTracker {
        storeConfig("""{"": {"": ["$unit"]}}""")
        pool.load(0, null)
        waitFor("the pool's ad") {
            pool.peek() != null && screens.all { it.getLifecycleObserver().loadJob?.isCompleted ?: true }
        }
        storeConfig("""{"": {"": ""}}""")
        PrefsStore.prefs.encode(AdFlagStore.KEY, true)
        return pool.peek()!!
    }

    @Test
    fun backShowsTheReadyInterstitialThenClosesTheScreen() {
        val screen = screen().get()
        val ad = readyAd(interstitials, "back-unit", screen)
        assertFalse(ad.shown)

        screen.onBackPressedDispatcher.onBackPressed()

        assertTrue(ad.ad is InterstitialAd)
        assertTrue(ad.shown)
        assertEquals(0, (ad.finishCallback as CallbackInvoker).kind) // the back gate's, run on the dismiss
        assertTrue(screen.isFinishing)
        assertNull(interstitials.peek())
    }

    @Test
    fun backWithoutReadyAdClosesAtOnce() {
        storeConfig("""{"": {"": ""}}""")
        PrefsStore.prefs.encode(AdFlagStore.KEY, true)
        val screen = screen().get()

        screen.onBackPressedDispatcher.onBackPressed()

        assertTrue(screen.isFinishing)
        assertNull(interstitials.peek())
    }

    @Test
    fun actionRunsBehindTheInterstitialOnlyOnAResumedScreen() {
        val paused = screen().pause().get()
        val resumed = screen().get()
        val ad = readyAd(interstitials, "action-unit", paused, resumed)
        fun clickHome(screen: ScanFinishActivity) = (screen.createBinding() as ScanFinishBinding).actionButton.performClick()

        // Home on a paused screen: the ad is not shown, stays in the pool, and the action (leave) runs at once
        clickHome(paused)
        assertTrue(paused.isFinishing)
        assertFalse(ad.shown)
        assertSame(ad, interstitials.peek())

        clickHome(resumed)
        assertTrue(ad.shown)
        assertTrue(resumed.isFinishing)
    }

    @Test
    fun resumedScreensCardBindsALoadedNativeAd() {
        val controller = screen()
        val first = readyAd(natives, "native-unit", controller.get())
        val observer = controller.get().getLifecycleObserver()
        val card = observer.adView!!
        val placement = observer.primaryAd as EncodedJsonCache
        // Stop: the card's placement key is hidden (""), so ConversationCache routes it to the interstitial pool.
        assertNull(ConversationCache.peek(placement, false))

        // The callback the resumed screen's load job hands the pool's ad to, given the native pool's ad.
        AdViewCallback(card, placement, observer).invoke(first)
        assertEquals("native-unit", card.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertTrue(first.shown)
        // The impression reloads the native pool; the next ad replaces the first, which is destroyed.
        waitFor("the next native ad") { natives.peek() != null }
        val next = natives.peek()!!
        AdViewCallback(card, placement, observer).invoke(next)
        assertNull((first.ad as NativeAd).onPaidEventListener)
        assertTrue((next.ad as NativeAd).onPaidEventListener != null)

        controller.pause().resume()
        val job = observer.loadJob!!
        controller.pause()
        assertTrue(job.isCancelled)
        assertNull(observer.loadJob)
        controller.stop().destroy()
        assertNull((next.ad as NativeAd).onPaidEventListener)
    }
}
