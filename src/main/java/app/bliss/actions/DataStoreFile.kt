package app.bliss.actions

import android.content.Context
import java.io.File

// androidx.datastore's dataStoreFile(context, fileName): the file under the app's datastore folder.
fun dataStoreFile(context: Context, fileName: String): File = File(context.applicationContext.filesDir, "datastore/$fileName")
