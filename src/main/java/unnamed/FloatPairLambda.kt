/*
 * Stores an x and y that invoke never reads; every call throws NullPointerException.
 */
package unnamed

class FloatPairLambda(
    private val x: Float,
    private val y: Float
) : (CoordinateScope?) -> Unit {
    override fun invoke(scope: CoordinateScope?) {
        // Always fails
        throw NullPointerException()
    }
}
