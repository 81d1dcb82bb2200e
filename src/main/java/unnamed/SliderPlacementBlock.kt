/*
 * Positions the track and then the thumb, each at its own offsets within the placement scope, so
 * the thumb is always placed after the track.
 */
package unnamed

class SliderPlacementBlock(
    private val trackPlaceable: Placeable,
    private val trackOffsetX: Int,
    private val trackOffsetY: Int,
    private val thumbPlaceable: Placeable,
    private val thumbOffsetX: Int,
    private val thumbOffsetY: Int
) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
        PlacementScope.place(scope, trackPlaceable, trackOffsetX, trackOffsetY)
        PlacementScope.place(scope, thumbPlaceable, thumbOffsetX, thumbOffsetY)
    }
}
