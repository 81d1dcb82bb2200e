/*
 * Writes a bundle of extras, an array of entries, an int version and a header object to a Parcel
 * as four numbered fields inside one enclosing header. The value returned by the start call is
 * passed to the end call, so all fields must be written between the two.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableContainer extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableContainer> CREATOR = new ParcelableCreatorFactory(20);
    public Bundle extras;
    public ParcelEntry[] entries;
    public int version;
    public ParcelHeader header;

    public final void writeToParcel(Parcel parcel, int i) {
        int iWriteHeaderStart = MiscUtilsKt.writeHeaderStart(parcel, 20293);
        MiscUtilsKt.writeBundleField(parcel, 1, this.extras);
        MiscUtilsKt.writeParcelableArrayField(parcel, 2, this.entries, i);
        int i2 = this.version;
        // Unlike the other fields, field 3 gets its header written on its own, and the raw int
        // follows directly after it.
        MiscUtilsKt.writeFlaggedHeader(parcel, 3, 4);
        parcel.writeInt(i2);
        MiscUtilsKt.writeParcelableField(parcel, 4, this.header, i);
        MiscUtilsKt.writeHeaderEnd(parcel, iWriteHeaderStart);
    }
}
