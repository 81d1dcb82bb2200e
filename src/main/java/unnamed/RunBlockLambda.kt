/*
 * Places the captured element at offset (0, 0) in whatever placement area it is given.
 */
package unnamed

internal class RunBlockLambda(
    private val receiver: MeasuredElement,
) : Function1<PlacementArea, Unit> {
    override fun invoke(placementScope: PlacementArea) {
        PlacementArea.placeAt(placementScope, receiver, 0, 0)
    }
}
