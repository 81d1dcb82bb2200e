package unnamed

import android.os.Parcel
import android.os.Parcelable

data class SubTitleData(
    val text: String,
    val precedingDrawableResId: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is text, flag, then id; the creator must read back in that order. Null id writes text,
     * 0; id 7 writes text, 1, 7.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        // A leading flag tells whether the drawable id follows
        out.writeInt(if (precedingDrawableResId == null) 0 else 1)
        precedingDrawableResId?.let { out.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTitleData> = object : Parcelable.Creator<SubTitleData> {
            // Reads text, flag, then id, in the order they were written.
            override fun createFromParcel(parcel: Parcel) =
                SubTitleData(parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<SubTitleData?> = arrayOfNulls(size)
        }
    }
}
