/*
 * Immutable parcelable record of a capture frame rate and a temporal layer count. It carries no
 * format info or codec data, and configure changes nothing. The Parcel constructor reads the two
 * fields in the order writeToParcel writes them. Equality, hashing and toString all use both
 * fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CaptureRateInfo implements ParcelableInfo {
    public final float captureFrameRate;
    public final int temporalLayerCount;

    public static final Parcelable.Creator<CaptureRateInfo> CREATOR = new TypedParcelCreator(6);

    @Override 
    public final FileType getFormatInfo() {
        return null;
    }

    @Override // unnamed.ParcelableInfo
    public final byte[] getCodecData() {
        return null;
    }

    @Override 
    public final void configure(ConfigHolder2 configHolder2) {
    }

    @Override 
    public final int describeContents() {
        return 0;
    }

    public CaptureRateInfo(float f, int i) {
        this.captureFrameRate = f;
        this.temporalLayerCount = i;
    }

    public CaptureRateInfo(Parcel parcel) {
        // Read order must match writeToParcel, float first and then int; changing only one side
        // corrupts both fields.
        this.captureFrameRate = parcel.readFloat();
        this.temporalLayerCount = parcel.readInt();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, then compares both fields directly.
        if (obj == null || CaptureRateInfo.class != obj.getClass()) {
            return false;
        }
        CaptureRateInfo captureRateInfo = (CaptureRateInfo) obj;
        return this.captureFrameRate == captureRateInfo.captureFrameRate && this.temporalLayerCount == captureRateInfo.temporalLayerCount;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: 527 is 17*31, so the result is (hash(rate) + 17*31)
        // * 31 + count.
        return ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31) + this.temporalLayerCount;
    }

    @Override
    public final String toString() {
        float f = this.captureFrameRate;
        int i = this.temporalLayerCount;
        // 73 is only the initial buffer capacity; the builder grows if the text is longer.
        StringBuilder sb = new StringBuilder(73);
        sb.append("smta: captureFrameRate=");
        sb.append(f);
        sb.append(", svcTemporalLayerCount=");
        sb.append(i);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.temporalLayerCount);
    }
}
