/*
 * Places measured items inside an item placement scope. The outer lambda sets inPlacementBlock,
 * runs the inner lambda, clears the flag again and then reads the invalidator state. The inner
 * lambda places every positioned item and then every sticking item.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableValueState

class PlacementScopeLambda(
    private val placementScopeInvalidator: MutableValueState,
    private val positionedItems: List<MeasuredItemResult>,
    private val stickingItems: List<MeasuredItemResult>,
    private val isLookingAhead: Boolean
) : (ItemPlacementScope) -> Unit {
    override operator fun invoke(scope: ItemPlacementScope) {
        val placeItems: (ItemPlacementScope) -> Unit = PlaceItemsLambda(positionedItems, stickingItems, isLookingAhead)
        scope.inPlacementBlock = true
        placeItems(scope)
        scope.inPlacementBlock = false
        // Reading the state ties this placement pass to the invalidator.
        placementScopeInvalidator.getValue()
    }

    class PlaceItemsLambda(
        private val positionedItems: List<MeasuredItemResult>,
        private val stickingItems: List<MeasuredItemResult>,
        private val isLookingAhead: Boolean
    ) : (ItemPlacementScope) -> Unit {
        override operator fun invoke(scope: ItemPlacementScope) {
            // Positioned items are placed first and sticking items afterwards, so the sticking
            // items are always placed last.
            for (index in 0 until positionedItems.size) {
                positionedItems[index].place(scope)
            }
            for (index in 0 until stickingItems.size) {
                stickingItems[index].place(scope)
            }
        }
    }
}
