/*
 * Holds a string key and a nullable bitmap; equality and hashing both cover the key and the
 * bitmap.
 */
package unnamed

import android.graphics.Bitmap

class BitmapCacheEntry(val key: String, var bitmap: Bitmap?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapCacheEntry) return false

        if (key != other.key) return false
        if (bitmap != other.bitmap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null bitmap adds 0, so entries with equal keys and null bitmaps hash alike.
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Cache(key=$key, value=$bitmap)"
}
