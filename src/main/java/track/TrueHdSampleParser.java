/*
 * Each parser makes its own rechunker when it is constructed, so no two parsers share rechunking
 * state.
 */
package track;

import androidx.media3.extractor.TrueHdSampleRechunker;

// media3's TrueHdSampleRechunker for a TrueHD track (the media3 class is final, so it is held here).
public final class TrueHdSampleParser {
    public final TrueHdSampleRechunker rechunker = new TrueHdSampleRechunker();
}
