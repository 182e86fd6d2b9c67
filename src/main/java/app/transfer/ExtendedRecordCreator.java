/*
 * Rebuilds an ExtendedTransferRecord from a parcel by reading its fourteen fields in the order
 * ExtendedTransferRecord.writeToParcel writes them, and turns any null string into an empty one
 * before calling the full constructor. newArray gives the typed array that Parcelable.Creator
 * requires.
 */
package app.transfer;

import static checks.NullChecks.checkNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import coroutines2.StringDecoder;

/** Used to create a {@link ExtendedTransferRecord} from its parcel representation. */
public final class ExtendedRecordCreator implements Parcelable.Creator<ExtendedTransferRecord> {

  @Override
  public ExtendedTransferRecord createFromParcel(Parcel parcel) {
    checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    StringDecoder.decode(new byte[]{}, new byte[]{});

    // Reads must follow the write pattern of string, string, string, long, long, string, long,
    // string, long, long, string, string, long, long. Swapping two reads shifts every later field.
    String titleValue = parcel.readString();
    // readString may return null, and using "" in its place keeps the constructor's checkNotNull
    // calls on strings from failing.
    String title = titleValue == null ? "" : titleValue;
    String authorValue = parcel.readString();
    String author = authorValue == null ? "" : authorValue;
    String pathValue = parcel.readString();
    String path = pathValue == null ? "" : pathValue;
    long size = parcel.readLong();
    long modifiedAt = parcel.readLong();
    String mimeTypeValue = parcel.readString();
    String mimeType = mimeTypeValue == null ? "" : mimeTypeValue;
    long duration = parcel.readLong();
    String thumbnailUrlValue = parcel.readString();
    String thumbnailUrl = thumbnailUrlValue == null ? "" : thumbnailUrlValue;
    long bitrate = parcel.readLong();
    long width = parcel.readLong();
    String codecValue = parcel.readString();
    String codec = codecValue == null ? "" : codecValue;
    String languageValue = parcel.readString();
    String language = languageValue == null ? "" : languageValue;
    long playCount = parcel.readLong();
    long rating = parcel.readLong();

    return new ExtendedTransferRecord(
        title,
        author,
        path,
        size,
        modifiedAt,
        mimeType,
        duration,
        thumbnailUrl,
        bitrate,
        width,
        codec,
        language,
        playCount,
        rating);
  }

  @Override
  public ExtendedTransferRecord[] newArray(int size) {
    return new ExtendedTransferRecord[size];
  }
}
