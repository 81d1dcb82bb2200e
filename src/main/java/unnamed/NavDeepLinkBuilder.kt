/*
 * Creates DeepLinkData instances, each with exactly one of uri pattern, action or mime type set.
 * Every call returns a new object, so no state is shared between calls.
 */
package unnamed

import kotlin.jvm.JvmStatic
import kotlin.reflect.KType

object NavDeepLinkBuilder {

    @JvmStatic
    fun fromUriPattern(uriPattern: String): DeepLinkData {
        val deepLink = DeepLinkData()
        deepLink.uriPattern = uriPattern
        return deepLink
    }

    /**
     * The reified type T lets createRoute build the pattern from basePath. typeMap supplies
     * per-type mappings and defaults to empty.
     */
    @JvmStatic
    inline fun <reified T : Any> fromUriPattern(
        basePath: String,
        typeMap: Map<KType, moa> = emptyMap()
    ): DeepLinkData {
        val builder = DeepLinkData()
        builder.uriPattern = createRoute<T>(
            basePath,
            typeMap
        )
        return builder
    }

    @JvmStatic
    fun fromAction(action: String): DeepLinkData {
        // An empty action throws an IllegalArgumentException before any object is used.
        require(action.isNotEmpty()) { "The NavDeepLink cannot have an empty action." }
        val deepLinkData = DeepLinkData()
        require(action.isNotEmpty()) { "The NavDeepLink cannot have an empty action." }
        deepLinkData.action = action
        return deepLinkData
    }

    @JvmStatic
    fun fromMimeType(mimeType: String): DeepLinkData {
        val deepLinkData = DeepLinkData()
        deepLinkData.mimeType = mimeType
        return deepLinkData
    }
}
