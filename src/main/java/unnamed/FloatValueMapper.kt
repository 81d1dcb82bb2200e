/*
 * Wraps a FloatValueHolder's value in a Dp2.
 */
package unnamed

object FloatValueMapper : (FloatValueHolder) -> Dp2 {
	override fun invoke(p1: FloatValueHolder) = Dp2(extractValue(p1))
	fun extractValue(holder: FloatValueHolder): Float = holder.value
}
