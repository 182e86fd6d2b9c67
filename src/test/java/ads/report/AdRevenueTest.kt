/*
 * Robolectric tests of ad revenue reporting against a MockWebServer that is started before each
 * test and shut down after it. pending lists the stored records not yet uploaded, and io runs
 * suspend calls on Dispatchers.IO because the database calls must stay off the main thread.
 * Records stay in AdDataDb until an upload to a set endpoint succeeds, and a refused upload leaves
 * them for flushRetryJob. The play-mode checks show that uploading leaves that unrelated setting
 * as it was.
 */
package ads.report

import com.renvavik.bliss.waitFor
import ads.AdManager
import adconfig.AdConfigParser
import android.util.Base64
import app.ads.tracking.AdShowTracker
import app.rewardconfig.PrefsStore
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.reyun.solar.engine.SolarEngineManager
import com.reyun.solar.engine.infos.SEAdImpEventModel
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.activity.ScanInputActivity
import com.renvavik.bliss.bi.AdDataDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Paid ad events become AdRecords in AdDataDb and are uploaded to the endpoint that the settings name. */
@RunWith(RobolectricTestRunner::class)
class AdRevenueTest {
    private val server = MockWebServer()
    private fun pending() = io { (AdDataDb.dbType.value as AdDataDb).getAdDao().pending() }
    /**
     * The app's uploader, created on first use through its lazy holder.
     */
    private val uploader get() = BlissApp.instance.adUploaderLazy.value

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    /** Runs [block] off the main thread, as the app's scope does. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** An interstitial from the app's pool, shown on a resumed screen, as the app shows one. */
    private fun shownInterstitial(): AdShowTracker {
        val config = """{"interstitial": {"ad_units": ["revenue-unit"]}}"""
        // The same Base64 JSON config the pool tests use, stored directly under the prefix key.
        PrefsStore.prefs.encode("remote_", Base64.encodeToString(config.toByteArray(), Base64.NO_WRAP))
        // The tracker is shown on a resumed screen, so the activity is fully set up first.
        val screen = Robolectric.buildActivity(ScanInputActivity::class.java).setup().get()
        val pool = AdManager(AdManager.INTERSTITIAL)
        pool.requestAds(0, null)
        waitFor("the pool's ad") { pool.peek() != null }
        val tracker = pool.peek()!!
        tracker.show(AdConfigParser.inputAd(), screen)
        return tracker
    }

    @Test
    fun paidEventsAreStoredThenUploadedTogether() {
        val impressions = SolarEngineManager.getInstance().trackedEvents.size
        val ad = shownInterstitial().ad as InterstitialAd
        // Values are in micros: 1500 becomes an ecpm of 1.5 below, so the tracked value is the
        // amount divided by 1000.
        ad.onPaidEventListener.onPaidEvent(AdValue(1, "USD", 1500L))
        ad.onPaidEventListener.onPaidEvent(AdValue(1, "EUR", 2500L))
        // No endpoint set yet: both are kept.
        waitFor("two records") { pending().size == 2 }
        assertEquals(0, server.requestCount)

        // Events tracked before the ad was shown are dropped by count, leaving one event per paid
        // event.
        val events = SolarEngineManager.getInstance().trackedEvents.drop(impressions).map { it as SEAdImpEventModel }
        assertEquals(listOf(1.5, 2.5), events.map { it.ecpm })
        assertEquals(listOf("USD", "EUR"), events.map { it.currencyType })
        // An interstitial is tracked as ad type 3.
        assertEquals(3, events[0].adType)

        PrefsStore.setPlayMode(2) // "repeat one", chosen on the player while the reports wait
        server.enqueue(MockResponse().setResponseCode(200))
        // Only now is there an endpoint, so the next flush sends both waiting records in one
        // request.
        PrefsStore.prefs.encode(AdUploader.ENDPOINT_KEY, server.url("/ads").toString())
        io { flushRetryJob(uploader) }
        assertEquals(2, PrefsStore.getPlayMode())

        val request = server.takeRequest()
        val body = JSONArray(request.body.readUtf8())
        // Each array element carries one record's micros under value and its currency under code,
        // in the order the records were stored.
        assertEquals(listOf(1500L, 2500L), (0 until body.length()).map { body.getJSONObject(it).getLong("value") })
        assertEquals(listOf("USD", "EUR"), (0 until body.length()).map { body.getJSONObject(it).getString("code") })
        assertEquals(BlissApp.appContext().packageName, request.getHeader(AdUploader.PACKAGE_HEADER))
        assertEquals(1, server.requestCount)
        // A successful upload empties the pending records.
        assertTrue(pending().isEmpty())
    }

    @Test
    fun aRefusedUploadKeepsTheRecordsForTheRetry() {
        PrefsStore.prefs.encode(AdUploader.ENDPOINT_KEY, server.url("/ads").toString())
        // The 500 answers the first upload and the 200 answers the retry.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(200))
        PrefsStore.setPlayMode(2)
        // The first attempt is refused, so exactly one request is made and the record stays
        // pending.
        io { reportAdRevenue(AdValue(1, "USD", 700L), uploader) }
        assertEquals(1, server.requestCount)
        assertEquals(listOf(700L), pending().map { it.revenue })
        assertEquals(2, PrefsStore.getPlayMode())

        io { flushRetryJob(uploader) }
        assertEquals(2, server.requestCount)
        server.takeRequest()
        // The first request is skipped; the retry's body must carry the same amount.
        assertTrue(server.takeRequest().body.readUtf8().contains("700"))
        assertTrue(pending().isEmpty())
    }

    @Test
    fun theAdvertisingInfoUploadStopsAtItsHiddenMediaType() {
        PrefsStore.prefs.encode(AdUploader.ENDPOINT_KEY, server.url("/ads").toString())
        // The failure is an exception thrown before any request is sent, as the zero request count
        // shows.
        val failure = runCatching { io { uploadAdvertisingInfo(uploader) } }.exceptionOrNull()
        assertTrue(failure is IllegalArgumentException)
        assertEquals(0, server.requestCount)
    }
}
