package dd98;

import android.database.Cursor;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Obfuscated view and column lookups: ViewBindings.findChildViewById (id first) and the column index. */
public final class gGbGbDgB9GcDC89_2 {
    private gGbGbDgB9GcDC89_2() {
    }

    public static View B9b(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static int gB9cgB(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
