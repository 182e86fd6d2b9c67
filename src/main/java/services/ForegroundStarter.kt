/*
 * Java services call this once their notification is built; RequiresApi lets lint flag any call
 * that is not guarded for API 29.
 */
package services

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

// Service.startForeground on API 29+, with the service types its manifest entry declares.
object ForegroundStarter {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun start(service: Service, notification: Notification) {
        // The first argument is the id the notification is posted under; startForeground rejects
        // 0.
        service.startForeground(3924, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
    }
}
