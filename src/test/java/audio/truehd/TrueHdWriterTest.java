/*
 * Drives a fragment writer, a TrueHD track and two delimiter tables against a recording
 * SampleOutput. Recorder keeps the last format, appends every sampleData byte to one buffer and
 * logs each sample's time, flags, size and offset; it ignores the DataReader variant and the
 * crypto data. writer builds a FrameWriter over a one-track SampleTable and checks that
 * construction pushed the format. It then fills the fragment state by hand and marks it started,
 * so writeFrame takes the encrypted path without parsing any box.
 */
package audio.truehd;

import static org.junit.Assert.*;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import track.SampleOutput;

/** The fragment writer's sample encryption data, the TrueHD track's rechunking, and the delimiter tables. */
@RunWith(RobolectricTestRunner.class)
public class TrueHdWriterTest {
    static final class Recorder implements SampleOutput {
        Format format;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final List<long[]> samples = new ArrayList<>();

        @Override public void format(Format format) { this.format = format; }
        @Override public int sampleData(DataReader input, int length, boolean allowEnd, int part) { return 0; }
        @Override public void sampleData(ParsableByteArray data, int length, int part) {
            byte[] b = new byte[length];
            data.readBytes(b, 0, length);
            bytes.write(b, 0, length);
        }
        @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            samples.add(new long[] {timeUs, flags, size, offset});
        }
    }

    private static FrameWriter writer(Recorder out, PlayerAdapterListener box, byte[] aux, boolean subsamples) {
        Format format = new Format.Builder().build();
        FrameWriter writer = new FrameWriter(out, new SampleTable(new DialogDismissListener(format,
                new PlayerAdapterListener[] {box})), new AdManager(0));
        assertEquals(format, out.format);
        assertEquals(0, writer.writeFrame(100, 0)); // not in a fragment yet
        writer.state.defaults = new AdManager(0);
        writer.state.hasFrameFlags = subsamples;
        writer.state.frameFlags = new boolean[] {subsamples};
        // auxData is resized to the given bytes and filled in place; in the per-sample case its
        // first 8 bytes come out as the IV.
        writer.state.auxData.reset(aux.length);
        System.arraycopy(aux, 0, writer.state.auxData.data, 0, aux.length);
        writer.started = true;
        return writer;
    }

    @Test
    public void writesSignalByteIvAndSubsamples() {
        Recorder out = new Recorder();
        byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] aux = {1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 0, 5, 0, 0, 0, 100};
        FrameWriter perSample = writer(out, new PlayerAdapterListener(true, 8, null), aux, true);
        // Worked: aux holds IV 1..8, a subsample count of 1, then 5 clear and 100 encrypted bytes.
        // The output is the signal byte, the IV, the count and one 6-byte entry, 1 + 8 + 2 + 6 =
        // 17 bytes; 0x88 is the IV size 8 with the 0x80 bit set.
        assertEquals(17, perSample.writeFrame(105, 2));
        // clear bytes 5 grow by the 2 header bytes
        assertArrayEquals(new byte[] {(byte) 0x88, 1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 0, 7, 0, 0, 0, 100}, out.bytes.toByteArray());

        Recorder constant = new Recorder();
        FrameWriter constantIv = writer(constant, new PlayerAdapterListener(true, 0, iv), new byte[0], false);
        // Without subsample data, a single entry is written from the arguments: 3 clear bytes and
        // 300 encrypted (0x012C), after the box's constant 8-byte IV.
        assertEquals(1 + 8 + 8, constantIv.writeFrame(300, 3));
        assertArrayEquals(new byte[] {(byte) 0x88, 1, 2, 3, 4, 5, 6, 7, 8, 0, 1, 0, 3, 0, 0, 1, 44},
                constant.bytes.toByteArray());

    }

    @Test
    public void trueHdTrackRechunksSixteenSamplesIntoOne() throws Exception {
        Recorder out = new Recorder();
        Format trueHd = new Format.Builder().setSampleMimeType("audio/true-hd").build();
        TrueHdTrack track = new TrueHdTrack(new DialogDismissListener(trueHd, null), null, out);
        // A format without the TrueHD MIME type gets no parser.
        assertNull(new TrueHdTrack(new DialogDismissListener(new Format.Builder().build(), null), null, out).trueHdParser);

        byte[] syncframe = {0, 0, 0, 0, (byte) 0xF8, 0x72, 0x6F, (byte) 0xBA, 0, 0};
        ByteArrayInputStream stream = new ByteArrayInputStream(syncframe);
        DataReader reader = (buffer, offset, length) -> {
            int n = stream.read(buffer, offset, length);
            return n < 0 ? -1 : n;
        };
        track.trueHdParser.rechunker.startSample(new DefaultExtractorInput(reader, 0, syncframe.length));
        for (int i = 0; i < 17; i++) {
            track.trueHdParser.rechunker.sampleMetadata(track.output, 1000L * i, 1, 10, 0, null);
        }
        // Sixteen 10-byte samples merge into one at the first one's time 0 with size 160; the
        // seventeenth, at 16000 us, stays pending.
        assertEquals(1, out.samples.size());
        assertArrayEquals(new long[] {0, 1, 160, 0}, out.samples.get(0));
        track.trueHdParser.rechunker.outputPendingSampleMetadata(track.output, null);
        assertArrayEquals(new long[] {16000, 1, 10, 0}, out.samples.get(1));
    }

    @Test
    public void delimiterTablesFindTheirRuns() {
        // indexIn returns the index of the first character the table matches, searching from the
        // start index: the first ':' of "ab::c" is at 2, and -1 means no match.
        assertEquals(2, DelimiterTables.colonDelimited.indexIn("ab::c", 0));
        assertEquals(-1, DelimiterTables.colonDelimited.indexIn("a*b", 0));
        assertEquals(1, DelimiterTables.starDelimited.indexIn("a*b", 0));
    }
}
