package unnamed

/**
 * Shared no-op callback. The single instance serves every caller.
 */
object EmptyUnitLambda: (Any) -> Unit {
    // Intentionally does nothing.
    override fun invoke(receiver: Any) {
    }
}
