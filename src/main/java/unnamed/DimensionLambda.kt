/*
 * Returns the default size from Dimensions, converted to pixels with the owner's density.
 */
package unnamed

class DimensionLambda(private val owner: SizeCalculator) : () -> Float
{
	override fun invoke(): Float{ return owner.density.toPx(Dimensions.defaultSize) }
}
