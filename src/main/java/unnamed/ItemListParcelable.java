/*
 * Parcelable holding an int code and a list of items. writeToParcel opens a header, writes field 1
 * declared with size 4 for the single int and field 2 as a parcelable list, then closes the header
 * using the start position it returned. CREATOR is a ParcelCreator built with 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemListParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<ItemListParcelable> CREATOR = new ParcelCreator(3);
    public final int code;
    public List items;

    public ItemListParcelable(int i, List list) {
        this.code = i;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = MiscUtilsKt.writeHeaderStart(parcel, 20293);
        MiscUtilsKt.writeFlaggedHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        MiscUtilsKt.writeParcelableListField(parcel, 2, this.items);
        MiscUtilsKt.writeHeaderEnd(parcel, start);
    }
}
