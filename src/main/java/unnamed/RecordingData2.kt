/*
 * Carries a recording's title, optional subtitle, URL, request headers, picture-in-picture and
 * reset flags, and media type, and moves them across a Parcel. writeToParcel and createFromParcel
 * must handle the fields in the same order. That order is: title; a 0/1 subtitle marker followed
 * by the subtitle's own data; url; the header count followed by key/value pairs; the PIP flag; the
 * media type name; and the reset flag.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class RecordingData2(
    val title: String,
    val subTitle: SubTitleData?,
    val url: String,
    val headers: LinkedHashMap<String, String>,
    val enablePIP: Boolean,
    val mediaType: RecordingMediaType,
    val resetOnEnd: Boolean
) : Parcelable {

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<RecordingData2> =
            object : Parcelable.Creator<RecordingData2> {
                override fun createFromParcel(parcel: Parcel): RecordingData2 {
                    val title = parcel.readString().orEmpty()
                    val hasSubtitle = parcel.readInt()
                    // A 0 marker means no subtitle was written. Any other value reads the subtitle
                    // fields that writeToParcel appended after the marker.
                    val subTitle = if (hasSubtitle == 0) {
                        null
                    } else {
                        SubTitleData.CREATOR.createFromParcel(parcel)
                    }
                    val url = parcel.readString().orEmpty()
                    val headersSize = parcel.readInt()
                    val headers = linkedMapOf<String, String>()
                    // Headers are read back in their written order into a linked map, so insertion
                    // order survives. A null key or value comes back as an empty string.
                    repeat(headersSize) {
                        val key = parcel.readString().orEmpty()
                        val value = parcel.readString().orEmpty()
                        headers[key] = value

                    }
                    // Booleans travel as ints, and only 1 reads as true.
                    val enablePIP = parcel.readInt() == 1

                    val mediaTypeName = parcel.readString()
                    // valueOf throws IllegalArgumentException when the stored name is missing or
                    // is not a RecordingMediaType constant.
                    val mediaType = RecordingMediaType.valueOf(mediaTypeName.orEmpty())

                    val resetOnEnd = parcel.readInt() == 1

                    return RecordingData2(
                        title,
                        subTitle,
                        url,
                        headers,
                        enablePIP,
                        mediaType,
                        resetOnEnd
                    )
                }

                override fun newArray(size: Int): Array<RecordingData2?> = arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    override fun toString(): String =
        "WSSRecordingData(title=$title, subTitle=$subTitle, url=$url, headers=$headers, " +
            "enablePIP=$enablePIP, mediaType=$mediaType, resetOnEnd=$resetOnEnd)"

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(title)
        if (subTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subTitle.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)

        // The count is written first so the reader knows how many key/value string pairs follow.
        parcel.writeInt(headers.size)
        headers.map {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }

        parcel.writeInt(if (enablePIP) 1 else 0)
        parcel.writeString(mediaType.name)
        parcel.writeInt(if (resetOnEnd) 1 else 0)
    }
}
