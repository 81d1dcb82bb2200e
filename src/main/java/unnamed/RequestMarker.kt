package unnamed

/**
 * Marks the conversation calls of `RemoteConversationApi` that open, join or leave a
 * conversation. Nothing reads it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestMarker
