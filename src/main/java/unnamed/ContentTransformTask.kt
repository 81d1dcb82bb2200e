/*
 * Wraps the content with a handler from the sink's config and hands it to the sink for processing.
 */
package unnamed

internal class ContentTransformTask(
    private val sink: LogSink2,
    private val content: Any
) {
    suspend fun run() {
        val config = sink.config
        // With no handler under TRANSFORM, run returns without touching the sink.
        val handler =
            config.handlers.get(ContentKeys.TRANSFORM)
                    as Function3<Any?, Any?, Any?, Any?>?
                ?: return

        val transformer = ContentTransformer(
            content = content as AbstractHolder,
            rateLimiter = config.retryHandler,
            transform = handler
        )

        sink.process(transformer)
    }
}
