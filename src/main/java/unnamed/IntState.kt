/*
 * Snapshot state that can be parcelled: it writes its value, then an integer code for its mutation
 * policy, and a shared creator restores it.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

internal class IntState(value: Any?, policy: SnapshotMutationPolicy<Any?>) :
    StateAccessor<Any?>(value, policy), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(value)
        // Only three policies have codes (0, 1 and 2). Any other policy makes error throw
        // IllegalStateException, so that state cannot be parcelled.
        parcel.writeInt(
            when (policy) {
                NoOpDecorator.mutationPolicy -> 0
                ApiAdapter.mutationPolicy -> 1
                MultiStrategyHolder.mutationPolicy -> 2
                else -> error("Only known types of MutableState's SnapshotMutationPolicy " +
                                "are supported")
            }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntState> = StateParcelCreator(0)
    }
}
