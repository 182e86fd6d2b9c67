/*
 * Pairs a track's Format with encryption boxes indexed by sample description; the array is stored
 * as passed, not copied.
 */
package audio.truehd;

import androidx.media3.common.Format;

// media3's Track: the track's format and its sample descriptions' encryption boxes (null when none).
public final class DialogDismissListener {
    public final Format format;
    public final PlayerAdapterListener[] entries;

    public DialogDismissListener(Format format, PlayerAdapterListener[] entries) {
        this.format = format;
        this.entries = entries;
    }
}
