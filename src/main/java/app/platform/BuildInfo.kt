package app.platform

import android.os.Build

// The device's API level (Build.VERSION.SDK_INT).
object BuildInfo {
    @JvmField
    val level: Int = Build.VERSION.SDK_INT
}
