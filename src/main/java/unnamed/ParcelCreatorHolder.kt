/*
 * Exposes a Parcelable.Creator that reads a single Int from a parcel and builds arrays of nullable
 * Ints; @JvmField turns CREATOR into a plain static field, which the Parcelable convention looks
 * for.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelCreatorHolder private constructor() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Int> =
            object : Parcelable.Creator<Int> {
                override fun createFromParcel(parcel: Parcel): Int {
                    return parcel.readInt()
                }

                override fun newArray(size: Int): Array<Int?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
