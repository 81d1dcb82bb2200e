/*
 * Calls reset on the first size entries of the held array's elements, ignoring the placement
 * scope.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ItemsInvoker : Lambda<Unit>, Function1<PlacementScope, Unit> {

    private val items : GrowableArray

    constructor(items: GrowableArray) : super(1) {
        this.items = items
    }

    override fun invoke(scope: PlacementScope) {
        val elements = items.elements
        val size = items.size
        // Slots past size are skipped; a non-ResettableItem entry throws.
        for (i in 0 until size) {
            (elements[i] as ResettableItem).reset()
        }
    }
}
