/*
 * Robolectric tests of the ad pools and the banner holder. clear runs before and after every test:
 * it empties both conversation pools, zeroes their load counts, resets the cache and switches the
 * ad flag off, so no test inherits another's ads. storeConfig writes Base64 JSON config where
 * RemoteSettings reads it. fill requests ads and waits until no load is in flight, and age moves a
 * tracker's private load time back through reflection so expiry can be tested without waiting.
 */
package ads

import com.renvavik.bliss.waitFor
import adconfig.AdConfigParser
import android.os.Looper
import android.util.Base64
import android.widget.FrameLayout
import app.ads.tracking.AdListenerAdapter
import app.ads.tracking.AdShowTracker
import app.ads.tracking.ConversationCache
import app.functions.UnaryCallback
import app.rewardconfig.AdFlagStore
import app.rewardconfig.PrefsStore
import banner.BannerAdHolder
import banner.BannerAdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.RemoteSettings

/** The ad pools (config from settings, size, age), the placements' routing to them, and banner ads. */
@RunWith(RobolectricTestRunner::class)
class AdPoolTest {
    @Before @After
    fun clear() {
        for (pool in listOf(ConversationCache.inbox.value, ConversationCache.outbox.value)) {
            // The clear holds the list's own lock, so other code that locks the list cannot add an
            // ad halfway through.
            synchronized(pool.cachedAds) { pool.cachedAds.clear() }
            pool.loadAttempts = 0
        }
        ConversationCache.reset()
        // Leaving the flag off gives the placement test the starting state its first poll relies
        // on.
        PrefsStore.prefs.encode(AdFlagStore.KEY, false)
    }

    // The pools' and placements' config: Base64 JSON under the hidden settings key "" (README, Settings)
    private fun storeConfig(json: String) = PrefsStore.prefs.encode(RemoteSettings.PREFIX + "",
        Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP))

    /** Asks the pool for ads as ConversationCache does (held plus loading), three times, and waits for the loads. */
    private fun fill(pool: AdCache): AdShowTracker {
        // Repeating lets the pool reach max_ads even if one round starts fewer loads; once
        // prefetchCount is 0, every load that was started has finished.
        repeat(3) { pool.load(pool.countValid() + pool.prefetchCount, null) }
        waitFor("the pool's loads") { pool.prefetchCount == 0 }
        return pool.peek()!!
    }

    // As if the ad had been loaded that many minutes ago (the tracker's age runs on the wall clock)
    private fun age(ad: AdShowTracker, minutes: Long) = AdShowTracker::class.java.getDeclaredField("loadTimeMillis")
        .apply { isAccessible = true }.setLong(ad, System.currentTimeMillis() - minutes * 60_000)

    @Test
    fun poolHoldsAtMostMaxAdsAndDropsStaleOnes() {
        // Two units and max_ads 2: the pool must end up with exactly two ads, the first one from
        // the first listed unit.
        storeConfig("""{"interstitial": {"max_ads": 2, "ad_units": ["pool-unit-1", "pool-unit-2"]}}""")
        val interstitials = AdManager(AdManager.INTERSTITIAL)
        val ad = fill(interstitials)
        assertEquals(2, interstitials.countValid())
        assertEquals("pool-unit-1", ad.adUnitConfig.adUnitId)
        // 61 minutes is past the interstitial age limit, so peek no longer returns this ad, and
        // one valid ad remains.
        age(ad, 61)
        assertNotSame(ad, interstitials.peek())
        assertEquals(1, interstitials.countValid())
        // a second waiter while a load runs: the first one is answered (no ad), the second gets the loaded ad
        val answers = ArrayList<Pair<Int, Any?>>()
        // Each callback records its loop index together with the value, so the checks can tell
        // which waiter got what.
        for (i in 0..1) interstitials.load(1, object : UnaryCallback { override fun invoke(value: Any?): Any? = answers.add(i to value) })
        waitFor("the pool's loads") { interstitials.prefetchCount == 0 }
        assertEquals(listOf(0, 1), answers.map { it.first })
        assertNull(answers[0].second)
        assertTrue(answers[1].second is AdShowTracker)

        storeConfig("""{"app_open": {"ad_units": ["open-unit"]}}""")
        val appOpen = AdManager(AdManager.APP_OPEN)
        val openAd = fill(appOpen)
        assertTrue(openAd.ad is AppOpenAd)
        assertEquals(1, appOpen.countValid()) // max_ads not given: one
        // 179 and 181 minutes bracket the app-open age limit: just below it the same ad comes
        // back, and just above it none does.
        age(openAd, 179)
        assertSame(openAd, appOpen.peek())
        age(openAd, 181)
        assertNull(appOpen.peek())
    }

    @Test
    fun placementsTakeTheirPoolsAdUnlessSwitchedOff() {
        storeConfig("""{"interstitial": {"ad_units": ["route-unit"]}, "app_open": {"ad_units": ["open-unit"]},
            "back_interstitial": {"": "off"}}""")
        // inbox is the interstitial pool and outbox the app-open pool, as the splash peeks below
        // confirm.
        val pool = ConversationCache.inbox.value
        val ad = fill(pool)
        val openAd = fill(ConversationCache.outbox.value)
        val got = ArrayList<Any?>()
        val callback = object : UnaryCallback { override fun invoke(value: Any?): Any? = got.add(value) }

        // Layout type "" (the default) with the ad flag off: isDisabled() is true, the placement is skipped.
        ConversationCache.poll(AdConfigParser.inboxItem(), false, callback)
        assertEquals(listOf(null), got)
        // The skipped placement still answers its callback, with null, and starts no load.
        assertEquals(0, pool.prefetchCount)

        PrefsStore.prefs.encode(AdFlagStore.KEY, true)
        ConversationCache.poll(AdConfigParser.inboxItem(), false, callback)
        // With the flag on, the same placement receives the ad that fill put in the pool.
        assertEquals(listOf(null, ad), got)
        // Any other layout type meets none of the (hidden) labels of isDisabled's `when`: always skipped
        assertNull(ConversationCache.peek(AdConfigParser.inboxExtraItem(), false))
        // The splash's placement asks the app-open pool, or the interstitial pool when it prefers that one
        assertSame(openAd, ConversationCache.peek(AdConfigParser.inputAd(), false))
        assertSame(ad, ConversationCache.peek(AdConfigParser.inputAd(), true))
        // Taking the ad starts a reload; waiting for it lets that load finish before reset runs.
        waitFor("the pool's reload") { pool.prefetchCount == 0 }
        ConversationCache.reset()
        // reset leaves the pool neither ready nor holding a cached ad.
        assertTrue(!pool.ready && pool.cached == null)
    }

    @Test
    fun failedBannerLeavesItsContainer() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val heard = ArrayList<String>()
        val listener = object : BannerAdListener {
            override fun onAdClicked() { heard.add("clicked") }
            override fun onAdClosed() { heard.add("closed") }
            override fun onAdFailedToLoad(code: Int, message: String) { heard.add("failed $code $message") }
            override fun onAdImpression() { heard.add("impression") }
            override fun onAdLoaded() { heard.add("loaded") }
            override fun onAdOpened() { heard.add("opened") }
        }
        val holder = BannerAdHolder(container, listener)
        holder.load("banner-unit")
        // Idling the main looper runs the queued load work and the listener calls before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(container.getChildAt(0) is AdView)

        // What the SDK calls on the banner's listener when a later refresh fails
        AdListenerAdapter(holder, 0).onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        assertEquals(0, container.childCount)
        // Nothing but the load and the failure was heard: no impression, click, open or close.
        assertEquals(listOf("loaded", "failed 3 No fill."), heard)
    }
}
