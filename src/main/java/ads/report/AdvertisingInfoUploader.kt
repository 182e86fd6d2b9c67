/*
 * Sends the device's advertising ID to the uploader's endpoint as a one-element JSON array and
 * logs the result to Firebase. A status of 0 also stores the upload time in GameStorage. Any other
 * status is logged with its value. Both branches then reset uploader.adInfoStatus to -1.
 */
package ads.report

import android.os.Bundle
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.renvavik.bliss.BlissApp
import core.FirebaseHelper
import core.GameStorage
import crypt.StringCipher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import util.appContext

suspend fun uploadAdvertisingInfo(uploader: AdUploader) {
    val payload = JSONArray()

    var gaid: String? = null
    // If the ID lookup throws, gaid stays null.
    try {
        val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(BlissApp.appContext())
        gaid = advertisingInfo.id.orEmpty()
    } catch (e: Exception) {
        e.printStackTrace()
        // Continue with null gaid, will be handled below
    }

    // A null or missing ID becomes an empty string, so the request is still sent.
    payload.put(AdUploader.buildPayload(-1L, gaid.orEmpty()))
    // Body
    val payloadStr = payload.toString()
    val body = payloadStr.toRequestBody(StringCipher.decode(byteArrayOf(), byteArrayOf()).toMediaType())

    // Request
    val request = Request.Builder()
        .url(uploader.endpoint)
        .header(StringCipher.decode(byteArrayOf(), byteArrayOf()), BlissApp.appContext().packageName)
        .post(body)
        .build()

    // Execute request
    val status = AdUploader.execute(request)

    // Check response
    if (status == 0) {
        GameStorage.gameStorage.uploadAdInfoTs(
            System.currentTimeMillis(),
            StringCipher.decode(byteArrayOf(), byteArrayOf())
        )
        FirebaseHelper.log(null, StringCipher.decode(byteArrayOf(), byteArrayOf()))
    } else {
        val eventName = StringCipher.decode(byteArrayOf(), byteArrayOf())
        // The status code is sent as a string inside the event's parameter Bundle.
        FirebaseHelper.log(Bundle().apply {
            putString(StringCipher.decode(byteArrayOf(), byteArrayOf()), status.toString())
        }, eventName)
    }
    // This runs after either branch, so a failed upload also resets the flag.
    uploader.adInfoStatus = -1
}
