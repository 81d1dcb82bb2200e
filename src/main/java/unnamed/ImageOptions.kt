/*
 * Bundles the settings for loading one bitmap, including config, color space, sizing, decode
 * flags, headers, extra tags and parameters, and three cache policies, as a value compared field
 * by field. equals checks each field in turn, and hashCode folds the same fields into a running
 * total in the same order.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import okhttp3.Headers

class ImageOptions(
    val context: Context,
    val config: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val scale: Size2,
    val precision: FitMode,
    val allowRgb565: Boolean,
    val premultipliedAlpha: Boolean,
    val allowHardware: Boolean,
    val tag: String?,
    val headers: Headers,
    val parameters: Tags,
    val lifecycle: Parameters,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy
) {

    /**
     * Returns true at once for the same reference; otherwise it needs another ImageOptions with
     * every field equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ImageOptions) {
            // colorSpace only counts on API 26 and later, where android.graphics.ColorSpace
            // exists; below that, two options differing only in colorSpace compare equal.
            return context == other.context &&
                    config == other.config &&
                    (Build.VERSION.SDK_INT < 26 || colorSpace == other.colorSpace) &&
                    scale == other.scale &&
                    precision == other.precision &&
                    allowRgb565 == other.allowRgb565 &&
                    premultipliedAlpha == other.premultipliedAlpha &&
                    allowHardware == other.allowHardware &&
                    tag == other.tag &&
                    headers == other.headers &&
                    parameters == other.parameters &&
                    lifecycle == other.lifecycle &&
                    memoryCachePolicy == other.memoryCachePolicy &&
                    diskCachePolicy == other.diskCachePolicy &&
                    networkCachePolicy == other.networkCachePolicy
        }
        // Null and any other type are never equal.
        return false
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        // Each step multiplies by 31 and adds the next field's hash; Int overflow simply wraps
        // around.
        result = 31 * result + config.hashCode()
        // A null colorSpace or tag contributes 0.
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + scale.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + headers.hashCode()
        // parameters and lifecycle are hashed through their entries rather than the objects
        // themselves.
        result = 31 * result + parameters.entries.hashCode()
        result = 31 * result + lifecycle.entries.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
