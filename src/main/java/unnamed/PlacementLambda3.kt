package unnamed

class PlacementLambda3(
    private val node: PaddingModifierNode,
    private val placeable: Placeable,
    private val measureScope: MeasureScope
): Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Layout direction only selects placeRtl or placeLtr; both branches pass node.start as x
        // and node.top as y, converted to pixels.
        if (node.isRtl) {
            with(placementScope) {
                placeRtl(
                    placeable = placeable,
                    x = measureScope.toPx(node.start),
                    y = measureScope.toPx(node.top)
                )
            }
        } else {
            with(placementScope) {
                placeLtr(
                    placeable = placeable,
                    x = measureScope.toPx(node.start),
                    y = measureScope.toPx(node.top)
                )
            }
        }
    }
}
