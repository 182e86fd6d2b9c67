/*
 * Bundles one track's format, sample table and output, and creates a TrueHdSampleParser only when
 * the format's sample MIME type is audio/true-hd.
 */
package audio.truehd;

import track.SampleOutput;
import track.TrueHdSampleParser;

public final class TrueHdTrack {
    public final DialogDismissListener trackFormat;
    public final TrueHdSampleParser trueHdParser;
    public final SampleTable buffer;
    public final SampleOutput output;
    public int trackIndex;

    public TrueHdTrack(DialogDismissListener format,
                       SampleTable buf,
                       SampleOutput out) {
        this.trackFormat = format;
        this.buffer = buf;
        this.output = out;
        String sampleMime = format.format.sampleMimeType;
        TrueHdSampleParser parser = null;
        // Any other MIME type, including null, leaves trueHdParser null, so it must be
        // null-checked before use.
        if ("audio/true-hd".equals(sampleMime)) {
            parser = new TrueHdSampleParser();
        }
        this.trueHdParser = parser;
    }
}
