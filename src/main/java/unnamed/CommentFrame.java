/*
 * Holds a comment entry of three strings (language, description and text) under the fixed label
 * "COMM", and carries it through an Android Parcel. writeToParcel and the Parcel constructor use
 * the same order: language, then description, then text. A frame read back therefore equals the
 * one written, and changing one order without the other swaps fields. Equality and hashing cover
 * all three strings, but toString prints only the label, language and description.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends AbstractParcelableItem {
    /**
     * The platform uses this creator to rebuild frames from a Parcel.
     */
    public static final Parcelable.Creator<CommentFrame> CREATOR = new CommentFrameCreator(20);
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(Parcel parcel) {
        super("COMM");
        String readString = parcel.readString();
        int i = TimeFormatUtil.version;
        this.language = readString;
        this.description = parcel.readString();
        this.text = parcel.readString();
    }

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact runtime classes rather than using instanceof, then compares all three
        // strings.
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        return TimeFormatUtil.areEqual(this.description, commentFrame.description) && TimeFormatUtil.areEqual(this.language, commentFrame.language) && TimeFormatUtil.areEqual(this.text, commentFrame.text);
    }

    public final int hashCode() {
        String str = this.language;
        // Starts from 17 * 31 = 527 and folds in each field with factor 31, a null field counting
        // as 0, so three null fields give 527 * 31 * 31 = 506447.
        int hash = ((str != null ? str.hashCode() : 0) + 527) * 31;
        String str2 = this.description;
        int hashCode = (hash + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.text;
        return hashCode + (str3 != null ? str3.hashCode() : 0);
    }

    public final String toString() {
        String str = this.label;
        int iLength = CommonHelpers.lengthPlus(25, str);
        String str2 = this.language;
        int iLength2 = CommonHelpers.lengthPlus(iLength, str2);
        String str3 = this.description;
        return CommonHelpers.newBuilder(CommonHelpers.lengthPlus(iLength2, str3), str, ": language=", str2, ", description=").append(str3).toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }
}
