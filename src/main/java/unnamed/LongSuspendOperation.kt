package unnamed

/**
 * Suspends on longOperator.operate with two zero arguments, returning its result untyped.
 */
class LongSuspendOperation(private val longOperator: LongOperator) {
    suspend fun resume(): Any? = longOperator.operate(0L, 0L)
}
