/*
 * Places icons at the left edge, then places content shifted right past them, centering every
 * placeable vertically within height.
 */
package unnamed

internal class MeasurePlacementLambda(
    private val iconPlaceables: List<Placeable>,
    private val measureScope: MeasureScope,
    private val policy: IntrinsicMeasurePolicy,
    private val offsetX: Int,
    private val contentPlaceables: List<Placeable>,
    private val height: Int,
) : Function1<PlacementScope, Unit> {
    override fun invoke(placementScope: PlacementScope) {
        iconPlaceables.forEach {
            // Centering offset: for example, a height of 48 and a placeable 20 high give y = 14.
            PlacementScope.place(placementScope, it, 0, (height - it.height) / 2)
        }

        val leftIconWidth =
            measureScope.roundToPx(ComposableContent.iconWidth) +
                    measureScope.roundToPx(ComposeLayouts.iconSpacing)

        // A non-null policy cache overrides offsetX, so content starts at the icon width plus
        // spacing plus that cached number.
        val spaceX =
            leftIconWidth + (policy.cache?.let { (it.value as Number).toInt() } ?: offsetX)

        contentPlaceables.forEach {
            PlacementScope.place(
                placementScope,
                it,
                spaceX,
                (height - it.height) / 2
            )
        }

    }
}
