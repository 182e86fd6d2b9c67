/*
 * Pairs a ParsableByteArray with a direct reference to its backing bytes. Callers fill data and
 * then parse it through the read methods, which forward to the array and move its position.
 */
package common;

import androidx.media3.common.util.ParsableByteArray;

// media3's ParsableByteArray (final, so held as array) with its bytes open as data, as the extractor copies use it.
public final class DataBuffer {
    public final ParsableByteArray array;
    /**
     * Must always point at the array's current backing bytes, so every method that can swap them
     * refreshes this field.
     */
    public byte[] data;

    public DataBuffer() {
        array = new ParsableByteArray();
        data = array.getData();
    }

    public DataBuffer(int limit) {
        array = new ParsableByteArray(limit);
        data = array.getData();
    }

    public void wrap(byte[] bytes, int limit) {
        array.reset(bytes, limit);
        data = bytes;
    }

    /**
     * reset allocates a larger array when limit is greater than the current capacity, so data is
     * read back afterwards.
     */
    public void reset(int limit) {
        array.reset(limit);
        data = array.getData();
    }

    public void setPosition(int position) {
        array.setPosition(position);
    }

    public int readUnsignedShort() {
        return array.readUnsignedShort();
    }

    public void skipBytes(int count) {
        array.skipBytes(count);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        array.readBytes(buffer, offset, length);
    }
}
