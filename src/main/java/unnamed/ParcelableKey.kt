/*
 * Holds a string key with string extras that can be written to a Parcel and compared by value.
 * Equality and hashCode both use key and extras, so instances with the same contents act as the
 * same map key. writeToParcel writes the key, then the entry count, then each key and value in
 * turn; CREATOR is the reading side and must read back in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

public class ParcelableKey : Parcelable {
    @JvmField
    public final val key: String
    
    @JvmField
    public final val extras: Map<String, String>
    
    public constructor(key: String) : this(key, emptyMap())
    
    public constructor(key: String, extras: Map<String, String>) {
        this.key = key
        this.extras = extras
    }
    
    public override fun describeContents(): Int {
        return 0
    }
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ParcelableKey && key == (other as ParcelableKey).key && extras == (other as ParcelableKey).extras
    }
    
    public override fun hashCode(): Int {
        // For example, key "a" with empty extras hashes to "a".hashCode() * 31, since an empty
        // map's hash is 0.
        return key.hashCode() * 31 + extras.hashCode()
    }
    
    public override fun toString(): String {
        return "Key(key=" + key + ", extras=" + extras + ")"
    }
    
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeString(key)
        // The count comes before the pairs so the reader knows how many pairs follow; an empty map
        // writes 0 and no pairs.
        dest.writeInt(extras.size)
        for (next: Map.Entry<String, String> in extras.entries) {
            dest.writeString(next.key)
            dest.writeString(next.value)
        }
    }
    
    public companion object {
        @Deprecated("")
        @JvmField()
        public val CREATOR: Parcelable.Creator<ParcelableKey> = ParcelCreator(0)
    }
}
