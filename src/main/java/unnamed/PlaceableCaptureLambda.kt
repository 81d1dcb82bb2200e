/*
 * Stores each placeable it receives into the shared reference, so the caller sees the most recent
 * one.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

class PlaceableCaptureLambda(
    private val placeableItem: Ref.ObjectRef<Placeable?>
) : Function1<Placeable, Unit> {

    override fun invoke(element: Placeable) {
        placeableItem.element = element
    }
}
