/*
 * Sends all pending records in one POST while holding a mutex. A 2xx response deletes exactly the
 * records that were sent. Any other result keeps them all and schedules flushRetryJob a minute
 * later in the app scope. An empty endpoint stops the call before any database work.
 */
package ads.report

import android.content.Context
import app.rewardconfig.AppSupport
import app.rewardconfig.PrefsStore
import com.renvavik.bliss.bi.AdDataDb
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uploads the stored ad-revenue records, as JSON, to the endpoint that the settings name; the server's taken records
 * are removed, the others stay for a retry.
 */
class AdUploader(private val context: Context) {

    /** Where the reports go: the setting [ENDPOINT_KEY] ("" when unset: nothing is sent). */
    val endpoint: String
        get() = PrefsStore.prefs.decodeString(ENDPOINT_KEY, "") ?: ""

    /** 0 until the advertising info was sent in this process, then -1. */
    @Volatile
    var adInfoStatus = 0

    /**
     * Makes read, send and delete one unit, so two concurrent calls cannot post the same records
     * twice.
     */
    private val lock = Mutex()

    suspend fun uploadAll(isNewAdReport: Boolean) {
        if (endpoint.isEmpty()) return
        val dao = (AdDataDb.dbType.value as AdDataDb).getAdDao()
        lock.withLock {
            val records = dao.pending()
            // Returning from inside withLock still releases the mutex.
            if (records.isEmpty()) return
            val payload = JSONArray()
            // Only revenue and currency go out; each element's time is the moment of sending, not
            // the record's stored timestamp.
            for (record in records) payload.put(buildPayload(record.revenue, record.currency))
            val request = Request.Builder()
                .url(endpoint)
                .header(PACKAGE_HEADER, context.packageName)
                .post(payload.toString().toRequestBody(JSON))
                .build()
            if (execute(request) == 0) {
                dao.delete(records)
            } else {
                // The retry runs in its own coroutine, so this call returns without waiting the
                // minute.
                AppSupport.getScope().launch {
                    delay(RETRY_DELAY_MS)
                    flushRetryJob(this@AdUploader)
                }
                return
            }
        }
        // Records stored while this upload ran go in the next pass.
        if (!isNewAdReport && dao.pending().isNotEmpty()) yieldStep(this)
    }

    companion object {
        const val ENDPOINT_KEY = "ad_upload_endpoint"
        const val PACKAGE_HEADER = "X-Package-Name"
        const val RETRY_DELAY_MS = 60_000L
        private val JSON = "application/json".toMediaType()
        private val client by lazy { OkHttpClient() }

        /** One element of an upload: a value (revenue in micros, or -1) and its code (the currency, or an id). */
        fun buildPayload(value: Long, code: String): JSONObject = JSONObject()
            .put("value", value)
            .put("code", code)
            .put("time", System.currentTimeMillis())

        /** Sends [request]: 0 when the server took it, else its HTTP status, or -1 when it could not be sent. */
        fun execute(request: Request): Int = try {
            // use closes the response. For example, a 404 returns 404, and a thrown IOException is
            // caught and gives -1.
            client.newCall(request).execute().use { if (it.isSuccessful) 0 else it.code }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }
}
