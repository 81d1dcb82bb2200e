/*
 * Placement block that places the wrapped Placeable at the origin of the parent's placement scope.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class PlaceRtlAwareLambda(private val placeable: Placeable
):(Placeable.PlacementScope)->Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        // Mirrors the position horizontally for right-to-left layouts
        with(p1) {
            // At offset zero, a 40px child inside a 100px-wide right-to-left parent lands at x =
            // 60.
            placeable.placeRelative(IntOffset.Zero)
        }
    }
}
