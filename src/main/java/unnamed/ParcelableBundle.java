/*
 * Parcelable wrapper that writes one Bundle to a Parcel and reads it back, optionally setting a
 * class loader so the Bundle's custom Parcelable values can be unmarshalled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle implements Parcelable {
    public static final Creator<ParcelableBundle> CREATOR = new IndexedParcelCreator(8);
    public final Bundle bundle;

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public ParcelableBundle(Parcel parcel, ClassLoader classLoader) {
        Bundle readBundle = parcel.readBundle();
        this.bundle = readBundle;
        // A null class loader or a null bundle leaves the bundle exactly as read.
        if (classLoader != null && readBundle != null) {
            readBundle.setClassLoader(classLoader);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }
}
