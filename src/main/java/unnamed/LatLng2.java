/*
 * An immutable latitude/longitude pair of floats that serves as a MetadataEntry. It is parcelled
 * as two floats, latitude first. The checked constructor rejects out-of-range values, while the
 * Parcel constructor restores the fields without checking them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng2 implements MetadataEntry {
   public static final Parcelable.Creator<LatLng2> CREATOR = new ParcelableFactory(8);
   public final float latitude;
   public final float longitude;

   public LatLng2(float latitude, float longitude) {
      boolean valid;
      // Both bounds are inclusive, so 90.0 and -180.0 pass and 90.1 fails; NaN fails every
      // comparison and is rejected too.
      if (latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F) {
         valid = true;
      } else {
         valid = false;
      }

      UiHelpers.checkArgument("Invalid latitude or longitude", valid);
      this.latitude = latitude;
      this.longitude = longitude;
   }

   public LatLng2(Parcel parcel) {
      // The reads must follow writeToParcel's order, latitude then longitude, or the two values
      // come back swapped.
      this.latitude = parcel.readFloat();
      this.longitude = parcel.readFloat();
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void applyOptions(MetadataBuilder builder) {
   }

   /**
    * This entry carries no payload bytes.
    */
   @Override
   public final byte[] getData() {
      return null;
   }

   @Override
   public final Format getMapSource() {
      // No Format is associated with this entry.
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      if (this == other) {
         return true;
      } else if (other != null && LatLng2.class == other.getClass()) {
         LatLng2 location = (LatLng2)other;
         // Exact float comparison of both fields; no tolerance is applied.
         if (this.latitude != location.latitude || this.longitude != location.longitude) {
            same = false;
         }

         return same;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Computes (hash(latitude) + 527) * 31 + hash(longitude); for (0, 0) both float hashes are
      // 0, giving 527 * 31 = 16337.
      return Float.valueOf(this.longitude).hashCode() + (Float.valueOf(this.latitude).hashCode() + 527) * 31;
   }

   @Override
   public final String toString() {
      return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeFloat(this.latitude);
      parcel.writeFloat(this.longitude);
   }
}
