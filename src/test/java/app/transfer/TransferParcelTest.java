/*
 * Checks that both record types survive Android Parcel serialization. bytes writes a record with
 * flags 0 and returns the marshalled bytes. roundTrip loads those bytes into a fresh parcel,
 * rebuilds the record through the given creator and checks that the rebuilt record marshals to
 * identical bytes. The test then joins every field with '|' and compares the result with the
 * constructor arguments, so a field that is dropped or read out of order shows up as a mismatch.
 */
package app.transfer;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playlist and song records survive a Parcel round trip through their creators. */
@RunWith(RobolectricTestRunner.class)
public class TransferParcelTest {

    private static byte[] bytes(Parcelable record) {
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    private static <T extends Parcelable> T roundTrip(T record, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        byte[] written = bytes(record);
        parcel.unmarshall(written, 0, written.length);
        // unmarshall leaves the data position at the end of the data; without rewinding,
        // createFromParcel would start reading from there.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        // every field came back: the copy writes the same parcel
        assertArrayEquals(written, bytes(back));
        return back;
    }

    @Test
    public void recordsRoundTrip() {
        TransferRecord playlist = new TransferRecord("Road mix", "for the car", "/music/road", 30L, 1000L, 7L);
        // state is set after construction, so the round trip also covers a field that the
        // constructor does not take.
        playlist.state = 2;
        TransferRecord back = roundTrip(playlist, TransferRecord.CREATOR);
        assertEquals("Road mix|for the car|/music/road|30|1000|7|2", String.join("|", back.name, back.description,
                back.url, "" + back.timeoutMillis, "" + back.createdAt, "" + back.lastAccess, "" + back.state));

        ExtendedTransferRecord song = roundTrip(new ExtendedTransferRecord("Song", "Singer", "/music/song.mp3", 4096L,
                111L, "audio/mpeg", 180000L, "content://art", 320L, 55L, "mp3", "en", 9L, 3L),
                ExtendedTransferRecord.CREATOR);
        assertEquals("Song|Singer|/music/song.mp3|4096|111|audio/mpeg|180000|content://art|320|55|mp3|en|9|3",
                String.join("|", song.title, song.author, song.path, "" + song.size, "" + song.modifiedAt,
                        song.mimeType, "" + song.duration, song.thumbnailUrl, "" + song.bitrate, "" + song.width,
                        song.codec, song.language, "" + song.playCount, "" + song.rating));
    }
}
