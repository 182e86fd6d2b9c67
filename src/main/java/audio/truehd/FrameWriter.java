/*
 * Writes the auxiliary data for each sample of one track to a SampleOutput, using the entry that
 * applies to the current fragment. reset clears the shared FragmentState and the counters.
 * nextFrame advances position and, once started, walks the run lengths in state.runLengths.
 * writeFrame then emits a flag byte, the entry's header bytes and optional extra data for the
 * frame at position. While started is false, currentEntry yields null, so writeFrame writes
 * nothing and returns 0.
 */
package audio.truehd;

import common.DataBuffer;

import track.SampleOutput;

public final class FrameWriter {

    public final SampleOutput output;
    public SampleTable source;
    public AdManager format;
    public final FragmentState state;
    public final DataBuffer headerBuffer =
            new DataBuffer();
    /**
     * A one-byte buffer for the leading flag byte.
     */
    public final DataBuffer frameBuffer =
            new DataBuffer(1);
    public final DataBuffer scratchBuffer =
            new DataBuffer();

    public int position;
    public int tableIndex;
    public int sampleCounter;
    public int unitCount;
    public boolean started;

    /**
     * Sets the output format from the sample table's description before reset clears the state.
     */
    public FrameWriter(SampleOutput output, SampleTable source, AdManager format) {
        this.output = output;
        this.source = source;
        this.format = format;
        this.state = new FragmentState();

        this.source = source;
        this.format = format;
        output.setFormat(source.description.format);
        reset();
    }

    /**
     * Prefers state.entryOverride; otherwise indexes the description's entries by the default
     * entry index. Returns null when not started, when no entry is found, or when the entry is
     * disabled.
     */
    public final PlayerAdapterListener currentEntry() {
        if (!started) return null;
        AdManager fmt = state.defaults;
        int si = fmt.entryIndex;
        PlayerAdapterListener entry = state.entryOverride;
        if (entry == null) {
            PlayerAdapterListener[] all = source.description.entries;
            entry = all == null ? null : all[si];
        }
        return (entry != null && entry.enabled) ? entry : null;
    }

    public final void reset() {
        state.frameCount = 0;
        state.baseTime = 0L;
        state.timeKnown = false;
        state.hasFrameFlags = false;
        state.dataLoaded = false;
        state.entryOverride = null;
        position = 0;
        tableIndex = 0;
        sampleCounter = 0;
        unitCount = 0;
        started = false;
    }

    /**
     * position advances on every call, even before started. With runLengths[0] = 3, successive
     * calls return true, true, then false, which moves tableIndex to 1 and restarts the counter.
     */
    public final boolean nextFrame() {
        position++;
        if (!started) return false;
        sampleCounter++;
        int[] counts = state.runLengths;
        if (sampleCounter == counts[tableIndex]) {
            tableIndex++;
            sampleCounter = 0;
            return false;
        }
        return true;
    }

    /**
     * Returns the number of bytes written; a 16-byte inline header with no timestamp gives 17, and
     * the same header with the 8-byte block gives 25.
     */
    public final int writeFrame(int timeUs, int offset) {
        PlayerAdapterListener entry = currentEntry();
        if (entry == null) return 0;

        DataBuffer state0 = state.auxData;
        int headerLen;
        DataBuffer bytes;
        int size = entry.inlineSize;

        // A nonzero inlineSize means the header bytes are read from state.auxData; otherwise the
        // entry's defaultBytes are wrapped and written whole.
        if (size != 0) {
            headerLen = size;
            bytes = state0;
        } else {
            byte[] src = entry.defaultBytes;
            int len = src.length;
            scratchBuffer.wrap(src, len);
            headerLen = len;
            bytes = scratchBuffer;
        }

        int frameIndex = position;
        // hasFrameFlags is checked first, so frameFlags is indexed only when it is present.
        boolean isSyncFrame = state.hasFrameFlags && state.frameFlags[frameIndex];
        boolean hasTimestamp = isSyncFrame || offset != 0;

        // First byte holds the header length; the high bit marks that extra data follows.
        frameBuffer.data[0] = (byte) headerLen;
        if (hasTimestamp) {
            frameBuffer.data[0] |= 0x80;
        }
        // Rewinds the buffer so that writeData reads the flag byte just set.
        frameBuffer.setPosition(0);
        output.writeData(1, 1, frameBuffer);
        output.writeData(headerLen, 1, bytes);

        if (!hasTimestamp) {
            return headerLen + 1;
        }

        DataBuffer dest;
        if (isSyncFrame) {
            // Peeks the 16-bit count and steps back, so the count is written together with its
            // entries.
            int table = state.auxData.readUnsignedShort();
            state.auxData.skipBytes(-2);
            // Two count bytes plus six bytes per entry; a count of 3 gives 20 bytes.
            int len = table * 6 + 2;
            if (offset != 0) {
                headerBuffer.reset(len);
                dest = headerBuffer;
                state.auxData.readBytes(dest.data, 0, len);
                // Adds offset to the big-endian 16-bit value at bytes 2 and 3 of the copy, leaving
                // state.auxData unchanged; only the low 16 bits are kept, so 0xFFFE plus 3 stores
                // 0x0001.
                int orig = (((int)dest.data[2]) & 0xFF) << 8
                        | ((int)dest.data[3]) & 0xFF;
                int adjusted = orig + offset;
                dest.data[2] = (byte) (adjusted >> 8 & 0xFF);
                dest.data[3] = (byte) (adjusted & 0xFF);
            } else {
                dest = state.auxData;
            }
            output.writeData(len, 1, dest);
            return headerLen + 1 + len;
        } else {
            // Builds 00 01, then offset as 16-bit big-endian, then timeUs as 32-bit big-endian;
            // offset 0x0102 with timeUs 0x0A0B0C0D gives 00 01 01 02 0A 0B 0C 0D.
            headerBuffer.reset(8);
            dest = headerBuffer;
            dest.data[0] = 0;
            dest.data[1] = 1;
            dest.data[2] = (byte) (offset >> 8 & 0xFF);
            dest.data[3] = (byte) (offset & 0xFF);
            dest.data[4] = (byte) (timeUs >> 24 & 0xFF);
            dest.data[5] = (byte) (timeUs >> 16 & 0xFF);
            dest.data[6] = (byte) (timeUs >> 8 & 0xFF);
            dest.data[7] = (byte) (timeUs & 0xFF);
            output.writeData(8, 1, dest);
            return headerLen + 1 + 8;
        }
    }
}
