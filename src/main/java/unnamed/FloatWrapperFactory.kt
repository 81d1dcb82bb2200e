/*
 * Wraps a Float in a new FloatWrapper on each call.
 */
package unnamed

object FloatWrapperFactory : (Float) -> FloatWrapper {
    override fun invoke(p1: Float): FloatWrapper = FloatWrapper(p1)
}
