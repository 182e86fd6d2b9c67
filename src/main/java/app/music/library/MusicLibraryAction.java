/*
 * Routes one callback value to a MusicLibraryAdapter in one of two ways chosen by kind, and always
 * returns Unit as Kotlin function types expect.
 */
package app.music.library;

import java.util.List;

import app.functions.BinaryCallback;
import app.functions.UnaryCallback;
import kotlin.Unit;

// Merged callback on a MusicLibraryAdapter (ContentDialog also names it LibraryCallback): kind 0 hands a playlist just
// made in the new-playlist dialog to the adapter's own callback, as a tap on its tile would; kind 1 shows the playlists
// that the library loader delivers.
public final class MusicLibraryAction implements UnaryCallback {
    public final MusicLibraryAdapter adapter;
    public final int kind;

    public MusicLibraryAction(MusicLibraryAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Kind 0 forwards the value with Boolean.FALSE as the second argument; any other kind
        // treats the value as a List and fails with ClassCastException otherwise.
        if (kind == 0) {
            ((BinaryCallback) adapter.callback).invoke(value, Boolean.FALSE);
        } else {
            adapter.setItems((List) value);
        }
        return Unit.INSTANCE;
    }
}
