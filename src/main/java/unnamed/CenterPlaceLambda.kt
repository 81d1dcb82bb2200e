package unnamed

import kotlin.math.roundToInt

class CenterPlaceLambda(
    private val width: Int,
    private val placeable: Placeable,
    private val height: Int
) : (PlacementScope) -> Unit {
    // Places the placeable centered within the given width and height
    override fun invoke(scope: PlacementScope) {
        // Example: width 100 and placeable width 41 give 29.5, rounded to 30. A placeable wider
        // than width yields a negative offset.
        val x = ((width - placeable.width) / 2.0f).roundToInt()
        val y = ((height - placeable.height) / 2.0f).roundToInt()
        PlacementScope.place(scope, placeable, x, y)
    }
}
