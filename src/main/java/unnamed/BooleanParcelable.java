/*
 * Writes a single boolean into a Parcel inside a header block, and compares instances by that
 * boolean value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Parcelable wrapper for a single boolean.
 */
public final class BooleanParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelableCreatorFactory(4);
    public final boolean value;

    public BooleanParcelable(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BooleanParcelable)) {
            return false;
        } else {
            BooleanParcelable item = (BooleanParcelable)o;
            return this.value == item.value;
        }
    }

    @Override
    public final int hashCode() {
        boolean current = this.value;
        // Boxing the value into a one-element array gives 31 plus Boolean.hashCode: 1262 for true
        // and 1268 for false.
        return Arrays.hashCode(new Object[]{current});
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeHeaderEnd needs the returned position at the end, so the two calls must enclose
        // every field write.
        int startPos = MiscUtilsKt.writeHeaderStart(dest, 20293);
        MiscUtilsKt.writeFlaggedHeader(dest, 1, 4);
        boolean current = this.value;
        // The boolean goes out as an int, 1 for true and 0 for false.
        dest.writeInt(current ? 1 : 0);
        MiscUtilsKt.writeHeaderEnd(dest, startPos);
    }

    
}
