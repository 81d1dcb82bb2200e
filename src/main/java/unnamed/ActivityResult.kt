/*
 * Holds an activity result code with its optional Intent so it can travel through a Parcel;
 * toString renders the code through the shared formatter.
 */
package unnamed

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult public constructor(
    @JvmField public val data: Intent?,
    @JvmField public val resultCode: Int
): Parcelable{
    /**
     * Writes the code, then 1 or 0 for whether data exists, then the Intent only when it is
     * present, so a reader must consume the values in this same order.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(resultCode);
        out.writeInt(if(data == null) 0 else 1);

        data?.writeToParcel(out, flags)
    }

    public override fun describeContents(): Int {
        return 0
    }
    public override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + formatter.resultCodeToString(resultCode) +
                ", data=" + data +
                '}';
    }
    public companion object {
        @JvmField public val formatter: ResultCodeFormatter = ResultCodeFormatter(null)
        @JvmField public val CREATOR: Parcelable.Creator<ActivityResult> = ParcelCreator(2)
    }
}
