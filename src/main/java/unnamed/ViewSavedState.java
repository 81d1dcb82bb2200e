/*
 * Saves a view's offsets, zoom, expanded flag and a list alongside the parent state. writeToParcel
 * writes them in the order xOffset, yOffset, list, zoom, expanded flag, and a reader must read
 * them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class ViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ViewSavedStateCreator(12);
    public float xOffset;
    public float yOffset;
    public float zoom;
    public boolean isExpanded;
    public ArrayList savedList;

    public ViewSavedState(Parcelable view) {
        super(view);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.xOffset);
        parcel.writeFloat(this.yOffset);
        parcel.writeList(this.savedList);
        parcel.writeFloat(this.zoom);
        // The flag is written as a one-element boolean array because Parcel.writeBoolean exists
        // only from API 29.
        boolean[] flagBuffer = new boolean[1];
        flagBuffer[0] = this.isExpanded;
        parcel.writeBooleanArray(flagBuffer);
    }

    public ViewSavedState(Parcel in) {
        super(in);
    }
}
