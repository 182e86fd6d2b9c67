package ads.report

import com.google.android.gms.ads.AdValue
import com.renvavik.bliss.bi.AdDataDb

suspend fun reportAdRevenue(
    adValue: AdValue,
    uploader: AdUploader
) {
    val db = (AdDataDb.dbType.value as AdDataDb).adDao()

    val revenue = adValue.valueMicros
    val currency = adValue.currencyCode
    val timestamp = java.lang.System.currentTimeMillis()
    val record = AdRecord(
        revenue = revenue,
        timestamp = timestamp,
        status = 0L,
        currency = currency
    )

    db.database.assertNotSuspendingTransaction()
    db.database.beginTransaction()
    try {
        db.insertAdapter.insert(record)
        db.database.setTransactionSuccessful()
    } finally {
        db.database.endTransaction()
    }

    uploader.uploadAll(isNewAdReport = false)

}
