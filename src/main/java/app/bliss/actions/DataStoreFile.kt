package com.bumptech.glide

import android.content.Context
import java.io.File

// R8-merged helper; Cd8bGGc8g8B9 is androidx.datastore dataStoreFile(context, fileName).
object DbDGgG8_2 {
    @JvmStatic
    fun Cd8bGGc8g8B9(context: Context, fileName: String): File = File(context.applicationContext.filesDir, "datastore/$fileName")
}
