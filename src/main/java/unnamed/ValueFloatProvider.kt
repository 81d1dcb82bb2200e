/*
 * Reads owner.constants.metrics.density on every call and returns it as a Float.
 */
package unnamed

class ValueFloatProvider(
    private val owner: ValueOwner
) : Function0<Float> {
    override fun invoke(): Float {
        return owner.constants.metrics.density.toFloat()
    }
}
