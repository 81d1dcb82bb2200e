/*
 * Gives a horizontal offset equal to the thumb's X truncated to an int minus the text centre, with
 * Y set to 0. For example, X = 120.7 and a centre of 40 give 80. The density argument is ignored.
 */
package unnamed

class OffsetLambda(
    private val thumbCoordinates: ObservableValue<PackedOffset>,
    private val textCenterPos: IntStateDelegate
) : (Density2) -> PackedIntOffset {
    override fun invoke(density: Density2): PackedIntOffset {
        return PackedIntOffset(computeOffset(density))
    }

    fun computeOffset(offset: Density2): Long {
        val x =
            PackedOffset.getX(thumbCoordinates.value.packedValue).toInt() - (textCenterPos as MutableIntValue).intValue
        return ListFactory.pack(x, 0)
    }
}
