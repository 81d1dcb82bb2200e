/*
 * A parcelable tag frame that pairs a string id, held by the parent frame, with a raw byte
 * payload. Equality and hashing use both the id and the bytes in the payload.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BinaryPayloadTag extends TagFrame {
    public static final Parcelable.Creator<BinaryPayloadTag> CREATOR = new FrameCreator(14);
    public final byte[] payload;

    public BinaryPayloadTag(String str, byte[] bArr) {
        super(str);
        this.payload = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && BinaryPayloadTag.class == obj.getClass()) {
            BinaryPayloadTag binaryPayloadTag = (BinaryPayloadTag) obj;
            // Arrays.equals compares contents, so two tags with distinct arrays holding the same
            // bytes are equal, and two null payloads also match.
            if (this.id.equals(binaryPayloadTag.id) && Arrays.equals(this.payload, binaryPayloadTag.payload)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.payload) + Hashes.combineString(527, 31, this.id);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The id must be written before the payload because the parcel constructor reads them back
        // in that order.
        parcel.writeString(this.id);
        parcel.writeByteArray(this.payload);
    }

    public BinaryPayloadTag(Parcel parcel) {
        super(parcel.readString());
        int i = AndroidUtils.sdkInt;
        this.payload = parcel.createByteArray();
    }
}
