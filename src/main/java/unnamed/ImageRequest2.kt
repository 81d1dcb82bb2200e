/*
 * Holds every setting of an image request and gives the request value semantics. equals compares
 * all 33 properties and hashCode folds the same 33 into one Int, so two requests built from equal
 * settings match as map keys or set members. Every property is a val, so none can be reassigned
 * after construction. The static newBuilder passes an existing request, together with its context,
 * to ImageRequestBuilder.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import okhttp3.Headers

/**
 * All 33 properties are required constructor arguments. The nullable ones (target, listener,
 * parcelableKey, memoryCacheKey and the placeholder and error fields) take part in equals and
 * hashCode like the rest, with null treated as a value of its own.
 */
class ImageRequest2(
    val context: Context,
    val data: Any,
    val target: ImageTarget?,
    val listener: ImageListener?,
    val parcelableKey: ParcelableKey?,
    val memoryCacheKey: String?,
    val bitmapConfig: Bitmap.Config,
    val precision: MatchMode,
    val transformations: List<Any?>,
    val colorSpaceOrPriority: RequestOption,
    val headers: Headers,
    val tags: RequestTags,
    val allowConversionToBitmap: Boolean,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val premultipliedAlpha: Boolean,
    val memoryCachePolicy: ImageFrame,
    val diskCachePolicy: ImageFrame,
    val networkCachePolicy: ImageFrame,
    val dispatcherA: CoroutineDispatcherRef,
    val dispatcherB: CoroutineDispatcherRef,
    val dispatcherC: CoroutineDispatcherRef,
    val dispatcherD: CoroutineDispatcherRef,
    val lifecycle: RequestLifecycle,
    val sizeResolver: ImageSizeResolver,
    val scale: FitMode,
    val parameters: RequestParameters,
    val placeholderResId: Int?,
    val placeholderDrawable: Drawable?,
    val errorResId: Int?,
    val errorDrawable: Drawable?,
    val defaults: FilterCriteria,
    val extras: RequestExtras,
) {
    /**
     * Identity is checked first as a fast path; any other object that is not an ImageRequest2,
     * null included, falls to the else branch and is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // The && chain stops at the first differing property, so the order of checks only
            // affects speed. transformations is a List, so it compares element by element in
            // order, and the same transformations in another order are unequal.
            other is ImageRequest2 -> {
                (this.context == other.context) &&
                (this.data == other.data) &&
                (this.target == other.target) &&
                (this.listener == other.listener) &&
                (this.parcelableKey == other.parcelableKey) &&
                (this.memoryCacheKey == other.memoryCacheKey) &&
                (this.bitmapConfig == other.bitmapConfig) &&
                (this.precision == other.precision) &&
                (this.transformations == other.transformations) &&
                (this.colorSpaceOrPriority == other.colorSpaceOrPriority) &&
                (this.headers == other.headers) &&
                (this.tags == other.tags) &&
                (this.allowConversionToBitmap == other.allowConversionToBitmap) &&
                (this.allowHardware == other.allowHardware) &&
                (this.allowRgb565 == other.allowRgb565) &&
                (this.premultipliedAlpha == other.premultipliedAlpha) &&
                (this.memoryCachePolicy == other.memoryCachePolicy) &&
                (this.diskCachePolicy == other.diskCachePolicy) &&
                (this.networkCachePolicy == other.networkCachePolicy) &&
                (this.dispatcherA == other.dispatcherA) &&
                (this.dispatcherB == other.dispatcherB) &&
                (this.dispatcherC == other.dispatcherC) &&
                (this.dispatcherD == other.dispatcherD) &&
                (this.placeholderResId == other.placeholderResId) &&
                (this.placeholderDrawable == other.placeholderDrawable) &&
                (this.errorResId == other.errorResId) &&
                (this.errorDrawable == other.errorDrawable) &&
                (this.lifecycle == other.lifecycle) &&
                (this.sizeResolver == other.sizeResolver) &&
                (this.scale == other.scale) &&
                (this.parameters == other.parameters) &&
                (this.defaults == other.defaults) &&
                (this.extras == other.extras)
            }
            else -> false
        }
    }

    /**
     * Uses the usual multiply-by-31 fold over the same properties that equals compares, so equal
     * requests get equal hashes; Int arithmetic wraps silently on overflow, so negative results
     * are normal.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        // For example, if context hashes to 1 and data to 2, result becomes 31 * 1 + 2 = 33 before
        // target is folded in.
        result = 31 * result + data.hashCode()
        // target and the other nullable properties use Kotlin's hashCode on a nullable receiver,
        // which gives 0 for null.
        result = 31 * result + target.hashCode()
        result = 31 * result + listener.hashCode()
        result = 31 * result + parcelableKey.hashCode()
        result = 31 * result + memoryCacheKey.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        // empty slot
        result = 31 * result
        result = 31 * result + precision.hashCode()
        // empty slots
        result = 31 * result
        // A bare multiply still scales the running value by 31, so adding or removing one of these
        // lines changes every hash without affecting equals.
        result = 31 * result
        result = 31 * result + transformations.hashCode()
        result = 31 * result + colorSpaceOrPriority.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + tags.hashCode()
        // Boolean hashCode gives 1231 for true and 1237 for false, the same as in Java.
        result = 31 * result + allowConversionToBitmap.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        result = 31 * result + dispatcherA.hashCode()
        result = 31 * result + dispatcherB.hashCode()
        result = 31 * result + dispatcherC.hashCode()
        result = 31 * result + dispatcherD.hashCode()
        result = 31 * result + lifecycle.hashCode()
        result = 31 * result + sizeResolver.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + parameters.hashCode()
        // empty slots
        result = 31 * result
        result = 31 * result
        result = 31 * result
        result = 31 * result + placeholderResId.hashCode()
        result = 31 * result + placeholderDrawable.hashCode()
        result = 31 * result + errorResId.hashCode()
        result = 31 * result + errorDrawable.hashCode()
        result = 31 * result + defaults.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun newBuilder(request: ImageRequest2): ImageRequestBuilder {
            return ImageRequestBuilder(request, request.context)
        }
    }
}
