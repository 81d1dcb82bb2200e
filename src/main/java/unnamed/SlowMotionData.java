package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SlowMotionData implements ParcelableInfo {
    public static final Parcelable.Creator<SlowMotionData> CREATOR = new TypedParcelCreator(2);
    public final ArrayList segments;

    public SlowMotionData(ArrayList arrayList) {
        this.segments = arrayList;
        boolean z = false;
        if (!arrayList.isEmpty()) {
            long j = ((TimeSpanParcel) arrayList.get(0)).b;
            for (int i = 1; i < arrayList.size(); i++) {
                if (((TimeSpanParcel) arrayList.get(i)).a < j) {
                    z = true;
                    break;
                }
                j = ((TimeSpanParcel) arrayList.get(i)).b;
            }
        }
        ComposeHelpers.checkArgument(!z);
    }

    @Override
    public final FileType getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(ConfigHolder2 configHolder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        return SlowMotionData.class == object.getClass() && this.segments.equals(((SlowMotionData) object).segments);
    }

    public final int hashCode() {
        return this.segments.hashCode();
    }

    public final String toString() {
        String valueOf = String.valueOf(this.segments);
        StringBuilder sb = new StringBuilder(valueOf.length() + 21);
        sb.append("SlowMotion: segments=");
        sb.append(valueOf);
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.segments);
    }
}
