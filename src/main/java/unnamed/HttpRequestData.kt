/*
 * Bundles the parts of an outgoing HTTP request. attributeKeys and getTypedAttributeValue both
 * read the map stored under AttributeKeys.mapKey, and toString shows only the url and method.
 */
package unnamed

class HttpRequestData(
    val url: UrlHolder,
    val method: RequestMethod,
    val body: OutgoingBody,
    val bodyType: AbstractHolder?,
    val executionContext: CoroutineJob,
    val attributes: AttributeStore
) {
    /**
     * Computed once at construction and cast to ConcurrentAttributes; a missing map gives an empty
     * set.
     */
    val attributeKeys: Set<Any?> =
        (attributes as ConcurrentAttributes).getOrNull(AttributeKeys.mapKey)?.keys
            ?: emptySet()

    fun <T : Any> getTypedAttributeValue(): T? {
        @Suppress("UNCHECKED_CAST")
        return (attributes as ConcurrentAttributes).getOrNull(AttributeKeys.mapKey)
            ?.get(LoggingPlugin.key) as T?
    }

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
