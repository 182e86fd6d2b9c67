/*
 * Rebuilds a TransferRecord from a parcel, reading name, description, timeoutMillis, url,
 * createdAt, lastAccess and state in the order TransferRecord.writeToParcel writes them.
 */
package app.transfer;

import static checks.NullChecks.checkNotNull;

import android.os.Parcel;
import android.os.Parcelable;

import coroutines2.StringDecoder;

/** Used to create a {@link TransferRecord} from its parcel representation. */
public final class TransferRecordCreator implements Parcelable.Creator<TransferRecord> {

  @Override
  public TransferRecord createFromParcel(Parcel parcel) {
    checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
    StringDecoder.decode(new byte[]{}, new byte[]{});
    String nameValue = parcel.readString();
    // A null string becomes "" so the constructor's checkNotNull calls pass.
    String name = nameValue == null ? "" : nameValue;
    String descriptionValue = parcel.readString();
    String description = descriptionValue == null ? "" : descriptionValue;
    long timeoutMillis = parcel.readLong();
    String urlValue = parcel.readString();
    String url = urlValue == null ? "" : urlValue;
    long createdAt = parcel.readLong();
    long lastAccess = parcel.readLong();
    TransferRecord record = new TransferRecord(name, description, url, timeoutMillis, createdAt, lastAccess);
    // state is not a constructor parameter, so it is read last and assigned after construction,
    // matching the writeInt that ends writeToParcel.
    record.state = parcel.readInt();
    return record;
  }

  @Override
  public TransferRecord[] newArray(int size) {
    return new TransferRecord[size];
  }
}
