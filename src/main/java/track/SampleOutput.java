/*
 * Extractor code written against these two names reaches the media3 TrackOutput calls through the
 * defaults, with the buffer's array field passed as the sample data.
 */
package track;

import androidx.media3.common.Format;
import androidx.media3.extractor.TrackOutput;

import common.DataBuffer;

// media3's TrackOutput under the names the extractor copies use: setFormat is format, writeData(length, part, data)
// is sampleData(data, length, part).
public interface SampleOutput extends TrackOutput {
    default void setFormat(Format format) {
        format(format);
    }

    default void writeData(int length, int part, DataBuffer data) {
        sampleData(data.array, length, part);
    }
}
