/*
 * Calls scope.e with the placeable, two zeros and a float: interactionCount's value, plus 5 when
 * checked, so 2.0 gives 7.0.
 */
package unnamed

internal class PlaceableOffsetBlock(
    private val interactionCount: qje<Float>,
    private val checked: Boolean,
    private val placeable: lpb,
) : (kpb) -> Unit {
    override fun invoke(scope: kpb) {
        val f = interactionCount.getValue() + if (checked) 5.0f else 0.0f
        scope.e(placeable, 0, 0, f)
    }
}
