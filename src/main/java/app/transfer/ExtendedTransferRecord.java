/*
 * Carries fourteen values across a Parcel: writeToParcel writes them in a fixed order, and
 * ExtendedRecordCreator, exposed as CREATOR, reads them back in the same order. The seven string
 * fields are checked non-null at construction. Every field but playCount and rating is final.
 * Accessor methods expose rating, width, playCount and author under other names. The two
 * lastAccess fields are kept outside the parcel.
 */
package app.transfer;

import static checks.NullChecks.checkNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import coroutines2.StringDecoder;

/** Parcelable record holding string and numeric fields. */
public final class ExtendedTransferRecord implements Parcelable {
  /**
   * Android looks up the creator through a public static field named CREATOR, so this must read
   * exactly what writeToParcel writes.
   */
  public static final ExtendedRecordCreator CREATOR = new ExtendedRecordCreator();

  public final String title;
  public final String author;
  public final String path;
  public final long size;
  public final long modifiedAt;
  public final String mimeType;

  public final long duration;
  public final String thumbnailUrl;
  public final long bitrate;
  public final long width;
  public final String codec;
  public final String language;

  /**
   * These are left non-final so setAnimator and setRowId can change them after construction.
   */
  public long playCount;
  public long rating;

  /** Constructs a record from all of its fields. */
  public ExtendedTransferRecord(
      String title,
      String author,
      String path,
      long size,
      long modifiedAt,
      String mimeType,
      long duration,
      String thumbnailUrl,
      long bitrate,
      long width,
      String codec,
      String language,
      long playCount,
      long rating) {
    checkNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
    checkNotNull(author, StringDecoder.decode(new byte[]{}, new byte[]{}));
    checkNotNull(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
    checkNotNull(mimeType, StringDecoder.decode(new byte[]{}, new byte[]{}));
    checkNotNull(thumbnailUrl, StringDecoder.decode(new byte[]{}, new byte[]{}));
    checkNotNull(codec, StringDecoder.decode(new byte[]{}, new byte[]{}));
    checkNotNull(language, StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.title = title;
    this.author = author;
    this.path = path;
    this.size = size;
    this.modifiedAt = modifiedAt;
    this.mimeType = mimeType;
    this.duration = duration;
    this.thumbnailUrl = thumbnailUrl;
    this.bitrate = bitrate;
    this.width = width;
    this.codec = codec;
    this.language = language;
    this.playCount = playCount;
    this.rating = rating;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The write order here is the read order in ExtendedRecordCreator, so changing one means
    // changing the other.
    parcel.writeString(title);
    parcel.writeString(author);
    parcel.writeString(path);
    parcel.writeLong(size);
    parcel.writeLong(modifiedAt);
    parcel.writeString(mimeType);
    parcel.writeLong(duration);
    parcel.writeString(thumbnailUrl);
    parcel.writeLong(bitrate);
    parcel.writeLong(width);
    parcel.writeString(codec);
    parcel.writeString(language);
    parcel.writeLong(playCount);
    parcel.writeLong(rating);
  }

  public ExtendedTransferRecord(String title, String author, String path,
                                long size, long modifiedAt, String mimeType, long duration,
                                String thumbnailUrl, long bitrate, long width) {
    // In this shorter form codec and language become empty, playCount takes the current time in
    // milliseconds and rating is 0, so getRowId returns 0 until setRowId is called.
    this(title, author, path, size, modifiedAt, mimeType, duration, thumbnailUrl, bitrate, width, "", "", System.currentTimeMillis(), 0L);
  }

  // Other names of the fields, as the screens read them: the song's row id is rating, MediaStore's id of the file
  // is width, the singer's name is author; a new song's album and singer groups get their ids when stored.

  public long lastAccess;

  /**
   * Neither this nor lastAccess is written by writeToParcel, so a record rebuilt through CREATOR
   * has both at 0.
   */
  public long secondaryLastAccess;

  /**
   * getId, getRowId and getWeight all return the same rating field, so setRowId changes all three.
   */
  public long getId() {
    return rating;
  }

  public long getRowId() {
    return rating;
  }

  public void setRowId(long id) {
    rating = id;
  }

  public long getWeight() {
    return rating;
  }

  public long getMediaId() {
    return width;
  }

  public long getAnimator() {
    return playCount;
  }

  public void setAnimator(long value) {
    playCount = value;
  }

  public String getSecondaryPath() {
    return author;
  }
}
