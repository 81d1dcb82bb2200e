package unnamed

/**
 * Callback that ignores the value it receives.
 */
internal val emptyConsumer: (ConsumedValue) -> Unit = {}

// Was EmptyConsumer.2.kt's EmptyConsumer (another declaration of the same name).
/**
 * Shared no-op callback that ignores every payload it receives.
 */
internal val EmptyPayloadConsumer: (Payload) -> Unit = {}
