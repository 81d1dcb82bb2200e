/*
 * Converts a Dp2 to a Float2 by wrapping its raw value unchanged.
 */
package unnamed

object DpConverterLambda : Function1<Dp2, Float2> {
    override fun invoke(dp: Dp2) = convert(dp.value)
    fun convert(it: Float): Float2 = Float2(it)
}
