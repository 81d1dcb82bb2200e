/*
 * Parcelable bundle of badge display settings: colors, gravity, offsets, width, alpha, count and
 * text limits, content descriptions, insets, margins, locale and visibility flags. Boxed Integer
 * and Boolean fields may be null, and writeToParcel carries that null through writeSerializable,
 * while primitive fields always carry a value. The no-argument constructor fills in defaults, and
 * the int constructor leaves every field at its Java default. Any code that reads a parcel back
 * must consume the values in exactly the order and types that writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeStateData implements Parcelable {
    /**
     * Android finds this static field by the exact name CREATOR when rebuilding instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<BadgeStateData> CREATOR = new MultiParcelCreator(11);
    public Integer backgroundColor;
    public Integer badgeGravity;
    public int alpha;
    public Integer badgeTextColor;
    public Integer badgeWidth;
    public CharSequence contentDescription;
    public int contentDescriptionQuantity;
    public CharSequence contentDescriptionRes;
    public Integer horizontalOffset;
    public int number;
    public String text;
    public int maxCharacterCount;
    public int maxNumber;
    public int badgeShape;
    public Locale locale;
    public Boolean autoVisible;
    public Integer verticalOffset;
    public Boolean visible;
    public Integer startInset;
    public Integer endInset;
    public Integer topInset;
    public Integer bottomInset;
    public Integer startMargin;
    public Integer endMargin;
    public Integer bottomMargin;
    public Integer topMargin;
    public Integer leftMargin;
    public Integer rightMargin;
    public int styleRes;
    public Integer borderColor;

    public BadgeStateData() {
        super();
        // 0xFF is 255, the top of the usual 0–255 alpha range.
        this.alpha = 0xFF;
        this.number = -2;
        this.maxCharacterCount = -2;
        this.maxNumber = -2;
        // Every other boxed field stays null and every other primitive field stays 0.
        this.autoVisible = true;
    }

    /**
     * Sets nothing, so alpha, number and both limits are 0 and autoVisible is null, unlike with
     * the no-argument constructor.
     */
    public BadgeStateData(int i) {
    }

    @Override  // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.styleRes);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.badgeTextColor);
        parcel.writeSerializable(this.borderColor);
        parcel.writeSerializable(this.badgeGravity);
        parcel.writeSerializable(this.horizontalOffset);
        parcel.writeSerializable(this.verticalOffset);
        parcel.writeSerializable(this.badgeWidth);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.text);
        parcel.writeInt(this.number);
        parcel.writeInt(this.maxCharacterCount);
        parcel.writeInt(this.maxNumber);
        CharSequence description = this.contentDescription;
        // CharSequence values are flattened with toString, so any spans are lost and only plain
        // text survives; a null value is written as null.
        parcel.writeString(description == null ? null : description.toString());
        CharSequence descriptionRes = this.contentDescriptionRes;
        parcel.writeString(descriptionRes == null ? null : descriptionRes.toString());
        parcel.writeInt(this.contentDescriptionQuantity);
        // Insets and margins are interleaved rather than grouped: topInset is written before
        // startMargin, and bottomInset comes after bottomMargin.
        parcel.writeSerializable(this.topInset);
        parcel.writeSerializable(this.startMargin);
        parcel.writeSerializable(this.startInset);
        parcel.writeSerializable(this.endInset);
        parcel.writeSerializable(this.leftMargin);
        parcel.writeSerializable(this.rightMargin);
        parcel.writeSerializable(this.topMargin);
        parcel.writeSerializable(this.endMargin);
        parcel.writeSerializable(this.bottomMargin);
        parcel.writeSerializable(this.bottomInset);
        parcel.writeSerializable(this.autoVisible);
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.visible);
    }
}
