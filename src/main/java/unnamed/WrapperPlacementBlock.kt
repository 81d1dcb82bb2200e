/*
 * Places a measured item inside its wrapper. The leftover space in each dimension is packed into
 * one size value. The modifier's alignment then turns that size and the layout direction into a
 * position, where the item is placed.
 */
package unnamed

class WrapperPlacementBlock(
    private val orientedLayoutModifier: OrientedLayoutModifier,
    private val wrapperWidth: Int,
    private val placeable: MeasuredItem,
    private val wrapperHeight: Int,
    private val measureScope: LayoutMeasureContext,
) : (PlacementContext) -> Unit {
    override fun invoke(placementScope: PlacementContext) {
        val alignment = orientedLayoutModifier.alignment
        // Width in the high 32 bits, height in the low 32 bits
        val size =
            ((wrapperWidth - placeable.width).toLong() shl 32) or ((wrapperHeight - (placeable.height)).toLong() and 4294967295L)
        val quad = alignment.invoke(PackedSize(size), measureScope.layoutDirection)
        PlacementContext.place(
            placementScope,
            placeable,
            quad
        )
    }

}
