/*
 * Wraps a JSON parser in a converter and applies ConverterConfiguration to it. It then adds a
 * registration that pairs the converter with LogFormatter's content type and a matcher to the
 * registry's pending items.
 */
package unnamed

/**
 * Registers a JSON converter for the JSON content type in the given registry.
 */
object ContentNegotiationInstaller {
    /**
     * Runs once, on the object's first use, before installContentNegotiation executes.
     */
    init {
        JsonBuilders.build(JsonConfigurer)
    }

    @JvmStatic
    fun installContentNegotiation(config: TypeRegistry, json: JsonParser) {
        val contentType = LogFormatter.contentType

        val converter = MultiStepOwner(json)
        val configuration = ConverterConfiguration

        val matcher = if (contentType == contentType) RatingResponseHandler.jsonMatcher else CharReader(contentType, 3)
        configuration.invoke(converter)
        val registration = ConverterRegistration(converter, contentType, matcher)

        config.pendingItems.add(registration)
    }
}
