/*
 * Each call builds a new DimensionOwner from the stored initial value and confirmation callback.
 */
package unnamed

class AnchoredDraggableStateFactory(
    private val initialValue: DraggableValue,
    private val confirmStateChange: (DraggableValue) -> Boolean,
) : () -> DimensionOwner {
    override fun invoke(): DimensionOwner =
        DimensionOwner(initialValue, confirmStateChange)
}
