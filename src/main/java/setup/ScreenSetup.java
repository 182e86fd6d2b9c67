/*
 * Chooses the screens' language and applies it to a context's resources. load reads the stored
 * code and falls back to the device default when the code is null or empty. apply makes that
 * locale the process default and updates the resources' configuration. The last two methods only
 * delegate to the first two.
 */
package setup;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.rewardconfig.PrefsStore;

// The screens' language: the code the language picker stored (PrefsStore user id), applied to a context's resources.
// Also stands under the names resolveLocale / applyLocale (app.locale.ScreenSetup in ActionRunner).
public final class ScreenSetup {

    public static Locale load(Context context) {
        String code = PrefsStore.INSTANCE.getLanguageCode();
        if (code == null || code.isEmpty()) {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(code);
    }

    public static void apply(Context context, Locale locale) {
        // Setting this first means locale-sensitive formatting elsewhere in the process follows
        // the same language as the resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Locale resolveLocale(Context context) {
        return load(context);
    }

    public static void applyLocale(Context context, Locale locale) {
        apply(context, locale);
    }
}
