/*
 * Placement callback that puts one placeable at the origin, mirrored in right-to-left layouts by
 * relative placement.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class PlaceablePlacer2(private val placeable: Placeable) : (PlacementScope) -> Unit {
    override operator fun invoke(scope: PlacementScope) {
        with(scope) { placeable.placeRelative(0, 0) }
    }
}
