package util

import android.content.Context
import com.renvavik.bliss.BlissApp

/** The application context. */
val appContext: Context get() = BlissApp.appContext()
