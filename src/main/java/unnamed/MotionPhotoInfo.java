/*
 * Immutable metadata for a motion photo: the byte start and size of the photo and of the video,
 * plus the photo's presentation time. Instances travel through a Parcel, where writeToParcel and
 * the parcel constructor must use the same five-long order. Equality and hashing use all five
 * values. It supplies no format, no wrapped bytes and no media metadata.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MotionPhotoInfo implements ParcelableInfo {
    /**
     * As a Parcelable.Creator it rebuilds instances from parcels; it is created with kind 6.
     */
    public static final Parcelable.Creator<MotionPhotoInfo> CREATOR = new ParcelableFactory(6);
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    public MotionPhotoInfo(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public final FileType getFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MotionPhotoInfo.class != obj.getClass()) {
            return false;
        }
        MotionPhotoInfo other = (MotionPhotoInfo) obj;
        if (this.photoStartPosition == other.photoStartPosition && this.photoSize == other.photoSize && this.photoPresentationTimestampUs == other.photoPresentationTimestampUs && this.videoStartPosition == other.videoStartPosition && this.videoSize == other.videoSize) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 times 31; each field's hash is added and the sum multiplied by 31, and the
        // last one is added without multiplying. If every hashLong call returned 0, the result
        // would be 527 × 31⁴ = 486695567.
        int result = (UtilityHelpers.hashLong(this.photoStartPosition) + 527) * 31;
        result = (UtilityHelpers.hashLong(this.photoSize) + result) * 31;
        result = (UtilityHelpers.hashLong(this.photoPresentationTimestampUs) + result) * 31;
        result = (UtilityHelpers.hashLong(this.videoStartPosition) + result) * 31;
        return UtilityHelpers.hashLong(this.videoSize) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Motion photo metadata: photoStartPosition=");
        sb.append(this.photoStartPosition);
        sb.append(", photoSize=");
        sb.append(this.photoSize);
        // The helper gets the timestamp with its own label and the next field's label; the video
        // start position is appended directly after.
        ToStringLongAppender.appendLong(this.photoPresentationTimestampUs, ", photoPresentationTimestampUs=", ", videoStartPosition=", sb);
        return ViewUtils2.appendStringLongAndBuild(sb.append(this.videoStartPosition), ", videoSize=", this.videoSize);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.photoStartPosition);
        parcel.writeLong(this.photoSize);
        parcel.writeLong(this.photoPresentationTimestampUs);
        parcel.writeLong(this.videoStartPosition);
        parcel.writeLong(this.videoSize);
    }

    @Override
    public final void populateMediaMetadata(ConfigHolder2 configHolder) {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    public MotionPhotoInfo(Parcel parcel) {
        this.photoStartPosition = parcel.readLong();
        this.photoSize = parcel.readLong();
        this.photoPresentationTimestampUs = parcel.readLong();
        this.videoStartPosition = parcel.readLong();
        this.videoSize = parcel.readLong();
    }
}
