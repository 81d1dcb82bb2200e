package unnamed

/**
 * Provider that always returns false.
 */
internal class FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false

    companion object {
        /**
         * It holds no state, so one shared instance serves every caller.
         */
        val instance = FalseProvider()
    }
}
