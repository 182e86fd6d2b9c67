/*
 * A mutable TimedItem that pairs an index with a timestamp in microseconds and a flags word.
 */
package audio.truehd;

import track.TimedItem;

public final class TimedEntry implements TimedItem {
    public int index;
    public long timestampUs;
    public int flags;

    public TimedEntry(int index, long timestampUs, int flags) {
        this.index = index;
        this.timestampUs = timestampUs;
        this.flags = flags;
    }
}
