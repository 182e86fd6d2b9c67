/*
 * Stores the revenue from one paid ad event in the local ad database, then starts an upload pass.
 * reportAdRevenue saves an AdRecord with status 0 and the current time, then calls uploadAll.
 * AdRevenueReporter wraps that call as a suspend block that takes a CoroutineScope.
 */
package ads.report

import com.google.android.gms.ads.AdValue
import com.renvavik.bliss.bi.AdDataDb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun reportAdRevenue(
    adValue: AdValue,
    uploader: AdUploader
) {
    val db = (AdDataDb.dbType.value as AdDataDb).getAdDao()

    val revenue = adValue.valueMicros
    val currency = adValue.currencyCode
    val timestamp = java.lang.System.currentTimeMillis()
    val record = AdRecord(
        revenue = revenue,
        timestamp = timestamp,
        status = 0L,
        currency = currency
    )

    // Throws if a suspending transaction is already open. The finally block ends the transaction
    // even when the insert throws, so a failed insert is rolled back.
    db.database.assertNotSuspendingTransaction()
    db.database.beginTransaction()
    try {
        db.insertAdapter.insert(record)
        db.database.setTransactionSuccessful()
    } finally {
        db.database.endTransaction()
    }

    // Runs only after the record is committed, so the upload pass can include it.
    uploader.uploadAll(isNewAdReport = false)

}

/** [reportAdRevenue] as the coroutine block that AdShowTracker launches. */
class AdRevenueReporter(
    private val adValue: AdValue,
    private val uploader: AdUploader,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reportAdRevenue(adValue, uploader)
}
