/*
 * Places one placeable centered in a width-by-height area, rounding each offset; for example,
 * width 100 and placeable width 41 give x = 29.5, rounded to 30.
 */
package unnamed

import kotlin.math.roundToInt

class CenteredPlaceAction(
    private val width: Int,
    private val placeable: LayoutPlaceable,
    private val height: Int
) : (LayoutPlacementScope) -> Unit {

    override fun invoke(scope: LayoutPlacementScope) {
        LayoutPlacementScope.place(
            scope,
            placeable,
            ((width - placeable.width) / 2.0f).roundToInt(),
            ((height - placeable.height) / 2.0f).roundToInt()
        )
    }
}
