/*
 * Holds the title, optional subtitle, keys, token, origin, socket URL and playback flags for one
 * recording, and converts them to and from an Android Parcel. writeToParcel writes the fields in
 * declaration order. CREATOR must read them back in exactly that order, because a Parcel carries
 * no field names.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class RecordingData(
    val title: String,
    val subTitle: SubTitleData?,
    val callKey: String,
    val vodKey: String,
    val pbToken: String,
    val origin: String,
    val wssUrl: String,
    val enablePIP: Boolean,
    val mediaType: RecordingMediaType,
    val resetOnEnd: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A leading int flag tells the reader whether subtitle data follows: 0 means null, and 1
        // means SubTitleData's own parcel data comes next.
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
        // The enum is stored by name, so reading it back with valueOf throws if the name no longer
        // matches a constant.
        out.writeString(mediaType.name)
        out.writeInt(if (resetOnEnd) 1 else 0)
    }

    companion object {
        // Reads back in writeToParcel's order (ParcelableFactory's kind 26 reads another
        // version's fields).
        @JvmField
        val CREATOR: Parcelable.Creator<RecordingData> = object : Parcelable.Creator<RecordingData> {
            // Each string read is non-null asserted, so a parcel holding a null in any string
            // field throws here.
            override fun createFromParcel(parcel: Parcel) = RecordingData(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SubTitleData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                RecordingMediaType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RecordingData?> = arrayOfNulls(size)
        }
    }
}
