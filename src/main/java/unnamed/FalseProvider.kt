package unnamed

/**
 * Simple provider returning false.
 */
object FalseProvider : () -> Boolean {
    /**
     * Always returns false, and no state is read or kept.
     */
    override fun invoke(): Boolean {
        return false
    }
}
