/*
 * ContextCompat.getColor resolves the colour resource with the context's theme; an unknown id
 * throws Resources.NotFoundException.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour lookup of the adapters: ContextCompat.getColor. */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
