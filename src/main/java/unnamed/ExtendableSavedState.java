/*
 * Parcelable saved state that carries, besides its superclass state, the states collection pairing
 * String keys with Bundles. The Parcel constructor reads exactly what writeToParcel writes and in
 * the same order: superclass data, the entry count, all keys as one string array, then all bundles
 * as one typed array. Index i of the key array is paired with index i of the bundle array. A
 * change to either side needs the same change to the other.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends k0 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(7);
    public final f3e states;

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int count = parcel.readInt();
        // Both arrays are sized from the count read first, because readStringArray and
        // readTypedArray need arrays of the written length.
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new f3e(count);
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    /**
     * Wraps the given superclass state and starts with an empty states collection.
     */
    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new f3e(0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        f3e map = this.states;
        int size = map.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int index = 0; index < size; index++) {
            keys[index] = (String) map.keyAt(index);
            bundles[index] = (Bundle) map.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
}
