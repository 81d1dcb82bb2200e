/*
 * Placement block that puts the child at the offset the parent's configured alignment computes,
 * always in left-to-right direction.
 */
package unnamed

class PlaceablePlacementLambda(
    private val `this$0`: ParentLayout,
    private val `$placeable`: Placeable,
    private val `$measuredSize`: Long,
) : (PlacementScope) -> Unit {

    public override fun invoke(`$this$layout`: PlacementScope) {
        val alignment: Alignment = `this$0`.config.alignment
        // Packs the placeable's width and height into one size value
        val size: Long = (`$placeable`.width.toLong() shl 32) or (`$placeable`.height.toLong() and 0xffffffffL)
        val position = alignment.align(size, `$measuredSize`, LayoutDirection.Ltr)
        `$this$layout`.place(`$placeable`, position)
    }
}
