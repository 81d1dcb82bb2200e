/*
 * Identifies an image load by its request options and session. equals first checks identity, then
 * compares the option fields that affect the loaded result, some of them by reference, and finally
 * the session. The logger takes no part in equals or hashCode, so keys that differ only in logger
 * are equal.
 */
package unnamed

class RequestKey(
    val options: ImageRequest2,
    val logger: RequestEqualityDelegate,
    val session: ImageSize
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestKey) return false
        val options = options
        val otherOptions = other.options
        // Two requests match when every field that affects the loaded result matches
        val sameRequest = options === otherOptions || (
            options.context == otherOptions.context &&
                options.data == otherOptions.data &&
                options.memoryCacheKey == otherOptions.memoryCacheKey &&
                options.diskCacheKey == otherOptions.diskCacheKey &&
                options.bitmapConfig === otherOptions.bitmapConfig &&
                options.transformations == otherOptions.transformations &&
                options.headers == otherOptions.headers &&
                options.allowConversionToBitmap == otherOptions.allowConversionToBitmap &&
                options.allowHardware == otherOptions.allowHardware &&
                options.allowRgb565 == otherOptions.allowRgb565 &&
                options.premultipliedAlpha == otherOptions.premultipliedAlpha &&
                options.memoryCachePolicy === otherOptions.memoryCachePolicy &&
                options.diskCachePolicy === otherOptions.diskCachePolicy &&
                options.networkCachePolicy === otherOptions.networkCachePolicy &&
                options.sizeResolver == otherOptions.sizeResolver &&
                options.scale === otherOptions.scale &&
                options.precision === otherOptions.precision &&
                options.parameters == otherOptions.parameters
            )
        // The session is compared only once the options match. Fields compared with === need the
        // same instance, not an equal copy.
        return sameRequest && session == other.session
    }

    override fun hashCode(): Int {
        val options = options

        // Folds the fields in the same order as equals with multiplier 31, or 961 where a step
        // multiplies twice. Null cache keys add 0, and booleans add 1231 for true and 1237 for
        // false. Example: with allowHardware true, hash becomes hash * 31 + 1231.
        var hash = options.context.hashCode() * 31
        hash = (options.data.hashCode() + hash) * 961
        hash = (hash + (options.memoryCacheKey?.hashCode() ?: 0)) * 31
        hash = (hash + (options.diskCacheKey?.hashCode() ?: 0)) * 31
        hash = HashCodes.mix((options.bitmapConfig.hashCode() + hash) * 961, 31, options.transformations)
        hash = (options.headers.hashCode() + hash) * 31 + (if (options.allowConversionToBitmap) 1231 else 1237)
        hash = hash * 31 + (if (options.allowHardware) 1231 else 1237)
        hash = hash * 31 + (if (options.allowRgb565) 1231 else 1237)
        hash = (hash * 31 + (if (options.premultipliedAlpha) 1231 else 1237)) * 31
        hash = (options.memoryCachePolicy.hashCode() + hash) * 31
        hash = (options.diskCachePolicy.hashCode() + hash) * 31
        hash = (options.networkCachePolicy.hashCode() + hash) * 31
        hash = (options.sizeResolver.hashCode() + hash) * 31
        hash = (options.scale.hashCode() + hash) * 31
        hash = (options.precision.hashCode() + hash) * 31
        hash = (options.parameters.map.hashCode() + hash) * 31
        // The session hash is added last, without a multiplier.
        return session.hashCode() + hash
    }
}
