/*
 * Parcelable holder for two optional byte sequences. Two pairs are equal when both sides match,
 * and a pair is written to a Parcel as two numbered byte-array fields inside a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelablePair extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelablePair> CREATOR = new ParcelableCreatorFactory(15);
    public final ByteSequence first;
    public final ByteSequence second;

    public ParcelablePair(ByteSequence pair, ByteSequence otherPair) {
        this.first = pair;
        this.second = otherPair;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ParcelablePair)) {
            return false;
        }
        ParcelablePair otherPair = (ParcelablePair) other;
        return AppGlobals2.equal(this.first, otherPair.first) && AppGlobals2.equal(this.second, otherPair.second);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so either side may be null here.
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here is closed by writeHeaderEnd with the returned start position, so
        // both fields must be written between those two calls.
        int start = MiscUtilsKt.writeHeaderStart(parcel, 20293);
        ByteSequence byteSequence = this.first;
        // A null sequence is handed on as a null array rather than being converted.
        MiscUtilsKt.writeByteArrayField(parcel, 1, byteSequence == null ? null : byteSequence.toByteArray());
        ByteSequence byteSequence2 = this.second;
        MiscUtilsKt.writeByteArrayField(parcel, 2, byteSequence2 != null ? byteSequence2.toByteArray() : null);
        MiscUtilsKt.writeHeaderEnd(parcel, start);
    }
}
