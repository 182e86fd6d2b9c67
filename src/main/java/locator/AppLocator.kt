/*
 * Static lookups for the app context and the database, which its lazy builds on first use and then
 * reuses.
 */
package locator

import android.content.Context
import com.renvavik.bliss.BlissApp
import com.renvavik.bliss.audio.db.BlissDb

// The application and its database, as the playlist lambdas look them up.
object AppLocator {
    @JvmStatic fun app(): Context = BlissApp.instance

    @JvmStatic fun database(): BlissDb = BlissDb.lazyInstance.value
}
