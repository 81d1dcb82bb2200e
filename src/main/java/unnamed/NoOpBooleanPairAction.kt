package unnamed

/**
 * A single stateless instance for callers that must pass a two-Boolean callback.
 */
object NoOpBooleanPairAction : (Boolean, Boolean) -> Unit {
    override fun invoke(p1: Boolean, p2: Boolean) {
        // Both values are ignored
    }
}
