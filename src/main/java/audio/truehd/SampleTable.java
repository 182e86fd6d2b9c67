/*
 * Wraps a single track description; nothing else of a sample table is kept.
 */
package audio.truehd;

// media3's TrackSampleTable, of which the writers read the track description.
public final class SampleTable {
    public final DialogDismissListener description;

    public SampleTable(DialogDismissListener description) {
        this.description = description;
    }
}
