/*
 * Stores the latest measured child and its packed size in the owning state. When there is no
 * child, it stores zero width and height.
 */
package unnamed

internal class MeasureResultUpdater(
    private val owner: LayoutMeasureState,
    private val measurePolicy: ChildMeasurePolicy,
) : (MeasuredChild?) -> Unit {
    override fun invoke(placeable: MeasuredChild?) {
        var width = 0
        var height = 0
        if (placeable != null) {
            // the policy is expected to be a fixed one here
            measurePolicy as FixedMeasurePolicy
            width = placeable.measuredWidth
            height = placeable.measuredHeight
        }
        // A null child packs (0, 0).
        owner.lastSize = IntPair.pack(width, height)
        owner.lastChild = placeable
    }
}
