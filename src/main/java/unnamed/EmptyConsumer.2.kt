package unnamed

/**
 * Shared no-op callback that ignores every payload it receives.
 */
internal val EmptyConsumer: (Payload) -> Unit = {}
