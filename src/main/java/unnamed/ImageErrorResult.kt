/*
 * Describes a failed image load: an optional drawable, the request and the error. Equality
 * compares all three; the hash folds them with multiplier 31, with a null drawable counting as 0.
 */
package unnamed

import android.graphics.drawable.Drawable

class ImageErrorResult(
   override val drawable: Drawable?,
   override val request: ImageRequest2,
   val throwable: Throwable
) : ImageResult() {
    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageErrorResult && drawable == other.drawable && request == other.request && throwable == other.throwable }
    override fun hashCode(): Int {
        return throwable.hashCode() + (request.hashCode() + (drawable?.hashCode() ?: 0) * 31) * 31  }
}
