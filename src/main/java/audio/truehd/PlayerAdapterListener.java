/*
 * Immutable encryption settings for one sample description; the constant IV array is stored by
 * reference, so changing it later changes what readers see.
 */
package audio.truehd;

// media3's TrackEncryptionBox as the fragment writer reads it: whether samples are encrypted, the per-sample IV
// size (0 when a constant IV is used) and that constant IV.
public final class PlayerAdapterListener {
    public final boolean enabled;
    public final int inlineSize;
    public final byte[] defaultBytes;

    public PlayerAdapterListener(boolean enabled, int inlineSize, byte[] defaultBytes) {
        this.enabled = enabled;
        this.inlineSize = inlineSize;
        this.defaultBytes = defaultBytes;
    }
}
