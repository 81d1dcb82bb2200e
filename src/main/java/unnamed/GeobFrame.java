/*
 * A Parcelable value for a GEOB frame, holding a MIME type, file name, description and raw bytes,
 * tagged with the id "GEOB" through the superclass. The Parcel constructor reads the four fields
 * in the same order that writeToParcel writes them, so the two must change together. equals and
 * hashCode accept null strings and compare the bytes by content; toString prints the id and the
 * three strings but not the data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class GeobFrame extends AbstractParcelableItem {
    public static final Parcelable.Creator<GeobFrame> CREATOR = new Id3FrameCreator(10);
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    public GeobFrame(Parcel parcel) {
        super("GEOB");
        String readMimeType = parcel.readString();
        int sdkInt = MediaUtil.SDK_INT;
        this.mimeType = readMimeType;
        this.filename = parcel.readString();
        this.description = parcel.readString();
        // Parcel.createByteArray returns null when a null array was written, so data may be null
        // after unparceling.
        this.data = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj != null) {
                // Requires the exact class, then compares the three strings with nulls allowed and
                // the byte arrays by content.
                if (GeobFrame.class == obj.getClass()) {
                    GeobFrame other = (GeobFrame) obj;
                    if (MediaUtil.areEqual(this.mimeType, other.mimeType) && MediaUtil.areEqual(this.filename, other.filename) && MediaUtil.areEqual(this.description, other.description) && Arrays.equals(this.data, other.data)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int mimeTypeHash;
        if (this.mimeType != null) {
            mimeTypeHash = this.mimeType.hashCode();
        } else {
            mimeTypeHash = 0;
        }

        int filenameHash;
        if (this.filename != null) {
            filenameHash = this.filename.hashCode();
        } else {
            filenameHash = 0;
        }

        int descriptionHash;
        if (this.description != null) {
            descriptionHash = this.description.hashCode();
        } else {
            descriptionHash = 0;
        }

        // Example with every field null: 527 * 31 = 16337, then 16337 * 31 = 506447, then 506447 *
        // 31 = 15699857, plus 0 for the data gives 15699857.
        return ((filenameHash + (mimeTypeHash + 527) * 31) * 31 + descriptionHash) * 31 + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        String id = this.id;
        // The StringBuilder capacity starts at 36 and passes through lengthPlus once for the id
        // and once for each of the three strings before the builder is created.
        int length = CommonHelpers.lengthPlus(36, id);
        String mimeType = this.mimeType;
        int length1 = CommonHelpers.lengthPlus(length, mimeType);
        String filename = this.filename;
        int length2 = CommonHelpers.lengthPlus(length1, filename);
        String description = this.description;
        // The byte data is left out of the text.
        return Helpers.appendAll(CommonHelpers.builderOf(CommonHelpers.lengthPlus(length2, description), id, ": mimeType=", mimeType, ", filename="), filename, ", description=", description);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.filename);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }
}
