package app.transfer;

import static checks.NullChecks.checkNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import coroutines2.StringDecoder;

/** Stores the data of a single transfer record. */
public final class TransferRecord implements Parcelable {
  public static final TransferRecordCreator CREATOR = new TransferRecordCreator();

  public final String name;
  public final String description;
  public final long timeoutMillis;
  public final String url;
  public final long createdAt;
  public long lastAccess;

  public int state;

  public TransferRecord(
      String name, String description, String url, long timeoutMillis, long createdAt, long lastAccess) {
    checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
    checkNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
    checkNotNull(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.name = name;
    this.description = description;
    this.timeoutMillis = timeoutMillis;
    this.url = url;
    this.createdAt = createdAt;
    this.lastAccess = lastAccess;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    parcel.writeString(name);
    parcel.writeString(description);
    parcel.writeLong(timeoutMillis);
    parcel.writeString(url);
    parcel.writeLong(createdAt);
    parcel.writeLong(lastAccess);
    parcel.writeInt(state);
  }

  // Flag bits pick defaults: 2 an empty description, 4 a timeout of -1, 8 an empty url
  // (no argument carries a url, so it is empty either way), 16 the current time as creation time (otherwise 0).
  public TransferRecord(String name, String description, long timeoutMillis, int flags) {
    this(name,
        (flags & 2) != 0 ? "" : description,
        "",
        (flags & 4) != 0 ? -1L : timeoutMillis,
        (flags & 16) != 0 ? System.currentTimeMillis() : 0L,
        0L
    );
  }

  // The record the scanner makes for a folder: its name, timeout and url, with the defaults of the flags
  // constructor for the rest (an empty description, created now, no id yet).
  public TransferRecord(String name, long timeoutMillis, String url) {
    this(name, "", url, timeoutMillis, System.currentTimeMillis(), 0L);
  }
}
