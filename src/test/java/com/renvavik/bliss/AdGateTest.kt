/*
 * Drives the ad gate and the native ad card through Robolectric-built screens. The interstitial
 * and native pools come from ConversationCache. clearPools runs before and after each test: it
 * switches ads off, lets delayed card loads land, empties all three pools and resets the cache.
 * showAds stores a config naming one unit per pool and turns the ad flag on, so screens created
 * afterwards have their pools load, and readyAd waits for that interstitial. Each test then
 * presses back, clicks an action or binds a card, and checks whether the ad was shown and what the
 * screen did next.
 */
package com.renvavik.bliss

import android.os.Looper
import android.util.Base64
import android.widget.TextView
import app.ads.tracking.AdShowTracker
import app.ads.tracking.CallbackInvoker
import app.ads.tracking.ConversationCache
import app.functions.BinaryCallback
import app.rewardconfig.AdFlagStore
import app.rewardconfig.PrefsStore
import app.transfer.TransferRecord
import app.ui.binding.ScanFinishBinding
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.melody.player.offline.R
import com.renvavik.bliss.activity.PlaylistActivity
import com.renvavik.bliss.activity.PlaylistDetailsActivity
import com.renvavik.bliss.activity.ScanFinishActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.RemoteSettings

/** The ad gate and the native ad card on the scan result screen (ScanFinishActivity, a gated screen). */
@RunWith(RobolectricTestRunner::class)
class AdGateTest {
    private val interstitials get() = ConversationCache.inbox.value
    private val natives get() = ConversationCache.archive.value

    @Before @After
    fun clearPools() {
        PrefsStore.prefs.encode(AdFlagStore.KEY, false)
        storeConfig("")
        // Card loads that earlier screens started (210 ms after their resume) land now, while every ad is off
        Thread.sleep(250)
        // Idling the main looper runs those posted loads now instead of inside the next test.
        shadowOf(Looper.getMainLooper()).idle()
        for (pool in listOf(interstitials, natives, ConversationCache.outbox.value)) {
            synchronized(pool.cachedAds) { pool.cachedAds.clear() }
            pool.loadAttempts = 0
        }
        ConversationCache.reset()
    }

    /**
     * The JSON is stored Base64-encoded without line wraps under the remote-settings prefix.
     */
    private fun storeConfig(json: String) = PrefsStore.prefs.encode(RemoteSettings.PREFIX + "",
        Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP))

    /** The pools' entries (the placements' entries left out: their layout type is ""), and the ad flag on. */
    private fun showAds() {
        storeConfig("""{"interstitial": {"ad_units": ["gate-unit"]}, "native": {"ad_units": ["native-unit"]}}""")
        PrefsStore.prefs.encode(AdFlagStore.KEY, true)
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the screen comes back
     * resumed.
     */
    private fun screen() = Robolectric.buildActivity(ScanFinishActivity::class.java).setup()

    /** The interstitial that the screens' created observers had their pool load. */
    private fun readyAd(): AdShowTracker {
        // peek leaves the ad in the pool, so the tests can still see whether showing the ad took
        // it out.
        waitFor("the pool's ad") { interstitials.peek() != null }
        return interstitials.peek()!!
    }

    @Test
    fun backShowsTheReadyInterstitialThenClosesTheScreen() {
        showAds()
        val screen = screen().get()
        val ad = readyAd()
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
        // The flag is on, but clearPools left no ad units stored, so the pool stays empty and back
        // finishes without an ad.
        PrefsStore.prefs.encode(AdFlagStore.KEY, true)
        val screen = screen().get()

        screen.onBackPressedDispatcher.onBackPressed()

        assertTrue(screen.isFinishing)
        assertNull(interstitials.peek())
    }

    @Test
    fun actionRunsBehindTheInterstitialOnlyOnAResumedScreen() {
        showAds()
        // Both screens are created, so both observers have the pool load; the first screen is then
        // paused.
        val paused = screen().pause().get()
        val resumed = screen().get()
        val ad = readyAd()
        fun clickHome(screen: ScanFinishActivity) = (screen.createBinding() as ScanFinishBinding).homeButton.performClick()

        // Home on a paused screen: the ad is not shown, stays in the pool, and the action (leave) runs at once
        clickHome(paused)
        assertTrue(paused.isFinishing)
        assertFalse(ad.shown)
        assertSame(ad, interstitials.peek())

        // The same ad is shown on the resumed screen, and the leave action runs behind it.
        clickHome(resumed)
        assertTrue(ad.shown)
        assertTrue(resumed.isFinishing)
    }

    @Test
    fun resumedScreensCardBindsAnAdFromTheNativePool() {
        showAds()
        // Created, the screen has the native pool load (its preload list); resumed, its card takes that ad
        val controller = Robolectric.buildActivity(ScanFinishActivity::class.java).create().start()
        waitFor("the native pool's ad") { natives.peek() != null }
        val first = natives.peek()!!
        // Resume binds the card to the ad that was loaded while the screen was only created and
        // started.
        controller.postCreate(null).resume().visible()
        waitFor("the card's ad") { first.shown }
        val observer = controller.get().getLifecycleObserver()
        // The card's title carries the unit configured in showAds.
        assertEquals("native-unit", observer.adView!!.findViewById<TextView>(R.id.title_text)!!.text.toString())

        // The impression reloads the pool. A pause cancels the card's load job; the next resume binds the next ad,
        // and the first is destroyed.
        waitFor("the next native ad") { natives.peek() != null }
        val next = natives.peek()!!
        // A pause and a resume start a fresh card load, which leaves a job to capture before the
        // next pause.
        controller.pause().resume()
        val job = observer.loadJob!!
        controller.pause()
        assertTrue(job.isCancelled)
        assertNull(observer.loadJob)
        controller.resume()
        waitFor("the next ad on the card") { next.shown }
        // The destroyed first ad has lost its paid-event listener while the bound one still has
        // it; destroying the screen clears that one too.
        assertNull((first.ad as NativeAd).onPaidEventListener)
        assertTrue((next.ad as NativeAd).onPaidEventListener != null)
        controller.pause().stop().destroy()
        assertNull((next.ad as NativeAd).onPaidEventListener)
    }

    @Test
    fun playlistsScreenOpensAPlaylistBehindTheInterstitialAndBindsItsCard() {
        showAds()
        // Created, its observer has the interstitial pool load; resumed, its card loads from the native pool
        val screen = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        val card = screen.getLifecycleObserver().adView!!
        // The card view exists from resume on; its title becomes the native unit once the ad
        // binds.
        waitFor("the card's ad") { card.findViewById<TextView>(R.id.title_text)?.text?.toString() == "native-unit" }
        val ad = readyAd()

        (screen.adapter!!.callback as BinaryCallback).invoke(TransferRecord("", "Mix", "", -1L, 0L, 1L), false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ad.shown)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlaylistDetailsActivity::class.java.name, opened.component!!.className)
    }
}
