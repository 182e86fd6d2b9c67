/*
 * Collects app-wide helpers: a shared IO coroutine scope, a layout inflater lookup, dp-to-pixel
 * conversion, Facebook SDK start-up from a remote setting, duration formatting and file sharing.
 * The setting, the JSON keys, the format patterns and the intent values all come from
 * StringCipher.decrypt at the moment of each call. initFromConfig ends by calling
 * PrefsStore.reportPendingRevenue, so a purchase stored before the SDK was ready is logged once
 * setup succeeds.
 */
package app.rewardconfig

import app.transfer.ExtendedTransferRecord
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.FileProvider
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.renvavik.bliss.BlissApp
import config.ConfigMarker
import crypto.StringCipher
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

object AppSupport {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; getScope reads
     * the value and casts it back to CoroutineScope.
     */
    @JvmField val scopeLazy: ConfigMarker =
        ConfigMarker.of { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    @JvmStatic fun getScope(): CoroutineScope = scopeLazy.value as CoroutineScope

    @JvmStatic fun getLayoutInflater(ctx: Context): LayoutInflater {
        // The cast on the next line throws ClassCastException if the returned service is not a
        // LayoutInflater.
        val svc = ctx.getSystemService(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
        return svc as LayoutInflater
    }

    /**
     * DIP scales by displayMetrics.density, so 8 dp at density 2.0 gives 16 px.
     */
    @JvmStatic fun dpToPx(ctx: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            ctx.resources.displayMetrics
        )
    }

    // Reads the Base64-encoded JSON config and sets up the Facebook SDK from it.
    fun initFromConfig() {
        val encoded = settings.RemoteSettings.getInstance()
            .getString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
        // An empty setting skips setup, so the SDK stays uninitialized and any pending revenue
        // stays stored.
        if (encoded.isEmpty()) return
        // A bad Base64 value, invalid JSON, a missing key or an SDK error is printed and
        // swallowed, and reportPendingRevenue is then not reached.
        try {
            val decoded = String(Base64.decode(encoded, Base64.NO_WRAP))
            val cfg = JSONObject(decoded)
            val appId = cfg.getString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
            // Token and app id are both set before sdkInitialize runs.
            FacebookSdk.setClientToken(cfg.getString(StringCipher.decrypt(byteArrayOf(), byteArrayOf())))

            FacebookSdk.setApplicationId(appId)
            FacebookSdk.sdkInitialize(BlissApp.instance)
            AppEventsLogger.activateApp(BlissApp.instance, null)

            PrefsStore.reportPendingRevenue()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Under an hour it gives minutes and seconds, so 125000 ms gives 2 and 5; from an hour on it
     * splits ms directly, so 3725000 ms gives 1, 2 and 5.
     */
    fun formatDuration(ms: Long): String {
        val s = ms / 1000
        val secs = s % 60
        val mins = s / 60
        if (ms < 3600000L) {
            return String.format(Locale.ENGLISH, StringCipher.decrypt(byteArrayOf(), byteArrayOf()), mins, secs)
        }
        val hours = ms / 3600000L
        val restMin = (ms % 3600000L) / 60000L
        val restSec = (ms % 60000L) / 1000L
        return String.format(
            Locale.ENGLISH,
            StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
            hours,
            restMin,
            restSec
        )
    }

    fun shareFile(ctx: Context, rec: ExtendedTransferRecord?) {
        // A null record, a null path or an empty path does nothing.
        val filePath = rec?.path ?: return
        if (filePath.isEmpty()) return

        try {
            val intent = Intent(StringCipher.decrypt(byteArrayOf(), byteArrayOf())).apply {
                type = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
                // NEW_TASK lets a non-activity context start it; the read grant lets the receiving
                // app open the content URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            val file = File(filePath)
            // From API 24 a file URI shared with another app throws FileUriExposedException, so a
            // FileProvider URI is built; its authority must match a provider declared in the
            // manifest.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    ctx,
                    ctx.packageName + StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                    file
                )
            } else {
                Uri.fromFile(file)
            }
            intent.putExtra(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), uri)
            // With no matching activity or an undeclared provider, the exception is printed and
            // nothing is shared.
            ctx.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Other names of the members above, as the callers use them.

    @JvmStatic fun scope(): CoroutineScope = getScope()

    fun appScope(): CoroutineScope = getScope()

    /**
     * Wall-clock milliseconds, which change if the device clock is changed.
     */
    fun timestamp(): Long = System.currentTimeMillis()

    fun formatTime(ms: Long): String = formatDuration(ms)

    @JvmStatic fun shareSong(ctx: Context, rec: ExtendedTransferRecord?) = shareFile(ctx, rec)
}
