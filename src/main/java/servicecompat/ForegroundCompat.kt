/*
 * A static entry point that lets Java services end their foreground state through ServiceCompat
 * with a single call.
 */
package servicecompat

import android.app.Service
import androidx.core.app.ServiceCompat

// Leaves the foreground state and removes the notification (androidx ServiceCompat.stopForeground).
object ForegroundCompat {
    @JvmStatic
    fun stopForegroundCompat(service: Service) = ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
}
