/*
 * Parcelable that writes no fields, so its parcel form is empty; reading goes through a shared
 * typed creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends SafeParcelableBase {
    @Override
    public final void writeToParcel(Parcel parsel, int flags) {

    }

    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new TypedParcelCreator(11);
}
