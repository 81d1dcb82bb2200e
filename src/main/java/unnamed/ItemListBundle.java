/*
 * Parcelable pair of lists: a list of strings and a typed list of fragment-state parcelables,
 * written and read back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemListBundle implements Parcelable {
    public static final Parcelable.Creator<ItemListBundle> CREATOR = new IndexedParcelableCreator(10);
    public final ArrayList names;
    public final ArrayList items;

    public ItemListBundle(ArrayList arrayList, ArrayList arrayList2) {
        this.names = arrayList;
        this.items = arrayList2;
    }

    public ItemListBundle(Parcel parcel) {
        // The fields are read in the same order writeToParcel writes them, first the strings and
        // then the typed list. Changing one order without the other misreads the parcel.
        this.names = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    public final int describeContents() {
        // Zero marks the contents as holding no file descriptors.
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.names);
        parcel.writeTypedList(this.items);
    }
}
