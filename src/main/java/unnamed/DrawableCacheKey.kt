/*
 * Cache key made of a drawable, a mirroring flag and a color filter, where the filter is compared
 * by identity.
 */
package unnamed

import android.graphics.drawable.Drawable

class DrawableCacheKey(
    val drawable: Drawable,
    val mirrored: Boolean,
    val colorFilter: ColorFilter
) : FetchResult() {

    /**
     * Two distinct but equal ColorFilter objects give unequal keys. hashCode stays consistent with
     * this because the same filter instance always gives the same hash.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is DrawableCacheKey && drawable == other.drawable &&
            mirrored == other.mirrored && colorFilter === other.colorFilter)
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + mirrored.hashCode()
        result = 31 * result + colorFilter.hashCode()
        return result
    }
}
