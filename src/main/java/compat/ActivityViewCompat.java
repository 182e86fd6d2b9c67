/*
 * Forwards to ActivityCompat.requireViewById, which throws IllegalArgumentException instead of
 * returning null when the activity has no view with that id.
 */
package compat;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

/** ActivityCompat.requireViewById under the name HomeActivity uses. */
public final class ActivityViewCompat {
    private ActivityViewCompat() {
    }

    public static <T extends View> T requireViewById(Activity activity, int id) {
        return ActivityCompat.requireViewById(activity, id);
    }
}
