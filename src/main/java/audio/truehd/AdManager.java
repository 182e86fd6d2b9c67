/*
 * Holds one fixed sample description index for a fragment's samples.
 */
package audio.truehd;

// media3's DefaultSampleValues as the fragment writer reads them: which sample description a fragment's samples use.
public final class AdManager {
    public final int entryIndex;

    public AdManager(int entryIndex) {
        this.entryIndex = entryIndex;
    }
}
