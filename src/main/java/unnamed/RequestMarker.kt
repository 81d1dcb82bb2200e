package unnamed

/**
 * Marks the conversation calls of `RemoteConversationApi` that open, join or leave a
 * conversation. Written from its uses (no file declares it); nothing in the tree reads it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestMarker
