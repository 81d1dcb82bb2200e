/*
 * Stores each Placeable it receives into the shared ObjectRef, replacing the previous value.
 */
package unnamed

import kotlin.jvm.internal.Ref

class PlaceableSetter(
    private val placeableItem: Ref.ObjectRef<Placeable?>,
) : Function1<Placeable, Unit> {
    override fun invoke(it: Placeable) {
        placeableItem.element = it
    }
}
