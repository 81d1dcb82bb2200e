package unnamed

/**
 * Callback that ignores the value it receives.
 */
internal val emptyConsumer: (ConsumedValue) -> Unit = {}
