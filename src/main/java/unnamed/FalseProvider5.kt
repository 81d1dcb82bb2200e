package unnamed

/**
 * Function value that always returns false when invoked.
 */
val FalseProvider5: () -> Boolean = { false }
