/*
 * Holds one metadata entry: a string key, raw byte value and two int indicators. It crosses a
 * Parcel by writing and reading those four fields in the same order. toString renders the value
 * according to typeIndicator: 1 as UTF-8 text, 67 as a signed big-endian int, 23 as a big-endian
 * float, and anything else as lowercase hex. The entry adds nothing to a media metadata builder
 * and wraps no other format. Equality and hashing cover all four fields, comparing the bytes by
 * content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Mdta Metadata.
 */
public final class MdtaMetadataEntry implements MetadataEntry {

  public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR =
      new IndexedCreator(24);

  public final String key;
  public final byte[] value;
  public final int locale;
  public final int typeIndicator;

  /**
   * Creates a new instance with the given key, value, locale and type indicator.
   *
   * @param key The key.
   * @param value The value for the entry.
   * @param locale An indicator of the locale of the content.
   * @param typeIndicator An indicator of the type of the content.
   */
  public MdtaMetadataEntry(String key, byte[] value, int locale, int typeIndicator) {
    this.key = key;
    this.value = value;
    this.locale = locale;
    this.typeIndicator = typeIndicator;
  }

  // Parcelable implementation.

  public MdtaMetadataEntry(Parcel in) {
    // Reads in the order writeToParcel writes: key, value, locale, typeIndicator. Changing either
    // side alone breaks the round trip.
    String keyValue = in.readString();
    int sdkInt = AndroidUtils.SDK_INT;
    this.key = keyValue;
    this.value = in.createByteArray();
    this.locale = in.readInt();
    this.typeIndicator = in.readInt();
  }

  @Override
  public void populateMediaMetadata(MediaMetadataBuilder builder) {
    // No-op.
  }

  @Override
  public Format getWrappedMetadataFormat() {
    return null;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return null;
  }

  @Override
  public String toString() {
    String value;
    if (typeIndicator == 1) {
      // UTF-8 text
      value = AndroidUtils.fromUtf8Bytes(this.value);
    } else if (typeIndicator == 67) {
      // Big-endian 32-bit integer
      int sdkInt = AndroidUtils.SDK_INT;
      // A value that is not exactly four bytes long fails this check instead of being printed.
      Checks.checkArgument(this.value.length == 4);
      // Bytes are packed most significant first, and the unmasked top byte keeps the sign. For
      // example, 00 00 01 02 gives 258, and FF FF FF FE gives -2.
      int bits = this.value[0] << 24 | (this.value[1] & 0xFF) << 16 | (this.value[2] & 0xFF) << 8;
      value = String.valueOf(this.value[3] & 0xFF | bits);
    } else if (typeIndicator == 23) {
      // Big-endian 32-bit float
      int sdkInt = AndroidUtils.SDK_INT;
      Checks.checkArgument(this.value.length == 4);
      int bits = this.value[0] << 24 | (this.value[1] & 0xFF) << 16 | (this.value[2] & 0xFF) << 8;
      // The same four-byte packing is read as IEEE 754 float bits, so 3F 80 00 00 prints 1.0.
      value = String.valueOf(Float.intBitsToFloat(this.value[3] & 0xFF | bits));
    } else {
      int i = AndroidUtils.SDK_INT;
      // Two hex digits per byte, and forDigit yields lowercase, so bytes 0A FF print as 0aff.
      StringBuilder hexString = new StringBuilder(2 * this.value.length);
      for (int i1 = 0; i1 < this.value.length; i1++) {
        // Masking after the shift drops the sign bits that a negative byte would otherwise carry
        // into the high digit.
        hexString.append(Character.forDigit((this.value[i1] >> 4) & 0xF, 16));
        hexString.append(Character.forDigit(this.value[i1] & 0xF, 16));
      }
      value = hexString.toString();
    }
    return "mdta: key=" + key + ", value=" + value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(key);
    dest.writeByteArray(value);
    dest.writeInt(locale);
    dest.writeInt(typeIndicator);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Null or an object of another class is never equal.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MdtaMetadataEntry other = (MdtaMetadataEntry) obj;
    return key.equals(other.key)
        && Arrays.equals(value, other.value)
        && locale == other.locale
        && typeIndicator == other.typeIndicator;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(527, 31, key);
    // Arrays.hashCode hashes the bytes by content, consistent with equals using Arrays.equals.
    result = result + Arrays.hashCode(value);
    result = 31 * result + locale;
    result = 31 * result + typeIndicator;
    return result;
  }
}
