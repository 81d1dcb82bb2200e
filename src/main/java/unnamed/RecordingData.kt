package unnamed

import android.os.Parcel
import android.os.Parcelable

data class RecordingData(
    val title: String,
    val subTitle: RecordingSubTitle?,
    val callKey: String,
    val vodKey: String,
    val pbToken: String,
    val origin: String,
    val wssUrl: String,
    val enablePIP: Boolean,
    val mediaType: MediaType,
    val resetOnEnd: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The creator must read the fields in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A 0 or 1 flag records whether subTitle is present.
        if (subTitle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subTitle.writeToParcel(out, flags)
        }
        out.writeString(callKey)
        out.writeString(vodKey)
        out.writeString(pbToken)
        out.writeString(origin)
        out.writeString(wssUrl)
        out.writeInt(if (enablePIP) 1 else 0)
        // mediaType is stored by name, so renaming a constant breaks reading existing parcels.
        out.writeString(mediaType.name)
        out.writeInt(if (resetOnEnd) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RecordingData> =
            ParcelableFactory(26) as Parcelable.Creator<RecordingData>
    }
}
