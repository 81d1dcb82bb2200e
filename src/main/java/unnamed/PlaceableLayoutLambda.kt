/*
 * Measures the child with the incoming constraints. It then builds the result from the placeable's
 * a_3 and b values and a block that positions it.
 */
package unnamed

internal class PlaceableLayoutLambda(
    private val interactionCount: qje<Float>,
    private val checked: Boolean
) : (cb9, qa9, ConstraintsHolder) -> bb9 {
    override fun invoke(scope: cb9, measurable: qa9, constraints: ConstraintsHolder): bb9 {
        // Unwraps the constraints holder to its raw Long value before measuring.
        return measure(scope, measurable, constraints.value)
    }

    fun measure(scope: cb9, measurable: qa9, constraints: Long): bb9 {
        val placeable = measurable.J(constraints)
        val result = scope.fillTimeRange(placeable.a_3, placeable.b, PlaceableOffsetBlock(interactionCount, checked, placeable))
        return result
    }
}
