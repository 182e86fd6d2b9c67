/*
 * Mutable per-fragment state whose arrays start empty rather than null, so reads before they are
 * filled see zero lengths. auxData is created once, and the field cannot be reassigned.
 */
package audio.truehd;

import common.DataBuffer;

// media3's TrackFragment: the fragment's defaults, its own encryption box if any, sample count, decode time,
// sync-frame and subsample tables, samples per run, and the sample-encryption data read from the file.
public final class FragmentState {
    public AdManager defaults;
    public PlayerAdapterListener entryOverride;
    public int frameCount;
    public long baseTime;
    public boolean timeKnown;
    public boolean hasFrameFlags;
    public boolean dataLoaded;
    public int[] runLengths = new int[0];
    public boolean[] frameFlags = new boolean[0];
    public final DataBuffer auxData = new DataBuffer();
}
