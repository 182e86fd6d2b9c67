/*
 * Forwards locale lookup and application to setup.ScreenSetup, exposed to Java as statics through
 * @JvmStatic.
 */
package app.locale

import android.content.Context
import java.util.Locale

// The screens' language under the names the language picker calls: the one setup.ScreenSetup.
object ScreenSetup {
    @JvmStatic fun resolveLocale(context: Context): Locale = setup.ScreenSetup.load(context)

    @JvmStatic fun applyLocale(context: Context, locale: Locale) = setup.ScreenSetup.apply(context, locale)
}
