/*
 * Holds a parcelable metadata entry made of a string key, a raw byte value and two integer
 * indicators. Equality and hashing use all four fields, comparing the bytes by content. The entry
 * supplies no wrapped format or wrapped bytes, and populate adds nothing to the builder. The
 * parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MetadataEntry2 implements ParcelableInfo {
   public static final Parcelable.Creator<MetadataEntry2> CREATOR = new IndexedCreator(23);
   public final String key;
   public final byte[] value;
   public final int typeIndicator;
   public final int localeIndicator;

   public MetadataEntry2(String key, byte[] value, int typeIndicator, int localeIndicator) {
      super();
      this.key = key;
      this.value = value;
      this.typeIndicator = typeIndicator;
      this.localeIndicator = localeIndicator;
   }

   @Override
   public final FileType getWrappedFormat() {
      return null;
   }

   @Override
   public final byte[] getWrappedBytes() {
      return null;
   }

   @Override
   public final void populate(ConfigHolder2 builder) {
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && MetadataEntry2.class == other.getClass()) {
         MetadataEntry2 that = (MetadataEntry2) other;
         // The key is dereferenced here, so equals expects a non-null key, and Arrays.equals
         // compares the byte contents rather than the array references.
         return this.key.equals(that.key) && Arrays.equals(this.value, that.value) && this.typeIndicator == that.typeIndicator && this.localeIndicator == that.localeIndicator;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int keyHash = StringFormatter.hashWith(527, 31, this.key);
      // Combines the key hash, the byte-content hash and both indicators with multiplier 31,
      // consistent with the fields used in equals.
      return ((Arrays.hashCode(this.value) + keyHash) * 31 + this.typeIndicator) * 31 + this.localeIndicator;
   }

   @Override
   public final String toString() {
      // String.valueOf makes a null key print as null, and both branches yield the fixed prefix
      // followed by the key text.
      String keyText = String.valueOf(this.key);
      String key;
      if (keyText.length() != 0) {
         key = "mdta: key=".concat(keyText);
      } else {
         key = new String("mdta: key=");
      }

      return key;
   }

   /**
    * The write order is key, value, type indicator, locale indicator, and the parcel constructor
    * must read them back in exactly this order.
    */
   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.key);
      parcel.writeByteArray(this.value);
      parcel.writeInt(this.typeIndicator);
      parcel.writeInt(this.localeIndicator);
   }

   /**
    * Rebuilds an entry from a parcel by reading the four fields in the order writeToParcel wrote
    * them.
    */
   public MetadataEntry2(Parcel parcel) {
      super();
      String key = parcel.readString();
      int sdkInt = TimeFormatUtil.SDK_INT;
      this.key = key;
      this.value = parcel.createByteArray();
      this.typeIndicator = parcel.readInt();
      this.localeIndicator = parcel.readInt();
   }
}
