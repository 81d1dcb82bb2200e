/*
 * Holds one scheme's UUID, MIME type, license URL and byte payload as a value object that can be
 * written to and restored from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {

  public final String licenseUrl;
  /**
   * 0 means not yet computed; a hash that truly equals 0 is recomputed on each call.
   */
  public int cachedHashCode;
  public final byte[] data;
  public final String mimeType;
  public final UUID uuid;

  public SchemeData(UUID uuid, String mimeType, String licenseUrl, byte[] data) {
    // uuid and licenseUrl must be non-null here, but the Parcel constructor does not check them.
    this.uuid = Objects.requireNonNull(uuid);
    this.mimeType = mimeType;
    this.licenseUrl = Objects.requireNonNull(licenseUrl);
    this.data = data;
  }

  public SchemeData(Parcel in) {
    // Must read fields in the exact order writeToParcel writes them: the UUID's high bits, then
    // its low bits, then the MIME type, license URL and data.
    uuid = new UUID(in.readLong(), in.readLong());
    mimeType = in.readString();
    licenseUrl = in.readString();
    data = in.createByteArray();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SchemeData)) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    SchemeData other = (SchemeData) obj;
    // The payload is compared by content, so two instances with equal bytes in separate arrays are
    // equal.
    return TimeFormatUtil.areEqual(mimeType, other.mimeType)
        && TimeFormatUtil.areEqual(licenseUrl, other.licenseUrl)
        && TimeFormatUtil.areEqual(uuid, other.uuid)
        && Arrays.equals(data, other.data);
  }

  @Override
  public int hashCode() {
    if (cachedHashCode == 0) {
      int result = uuid.hashCode() * 31;
      result = HashCodes.combine((result + (mimeType == null ? 0 : mimeType.hashCode())) * 31, 31, licenseUrl);
      cachedHashCode = Arrays.hashCode(data) + result;
    }
    return cachedHashCode;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(uuid.getMostSignificantBits());
    dest.writeLong(uuid.getLeastSignificantBits());
    dest.writeString(mimeType);
    dest.writeString(licenseUrl);
    dest.writeByteArray(data);
  }

  public static final Parcelable.Creator<SchemeData> CREATOR =
      new ParcelCreator(0);
}
