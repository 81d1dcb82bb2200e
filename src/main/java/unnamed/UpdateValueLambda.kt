/*
 * Stores the target value on the owner first. It then gives b.a two lambdas. One reads the current
 * anchor and value as a pair. The other calls block with the owner's drag state and that pair's
 * anchors and value.
 */
package unnamed

class UpdateValueLambda(
    private val owner: ChatViewModel2,
    private val targetValue: Any?,
    private val block: suspend (DraggingScope, AnchorPositions, Any?) -> Unit
) {
    suspend operator fun invoke() {
        owner.updateValue(targetValue)
        androidx.compose.material3.internal.b.a(
            { Pair(owner.getCurrentAnchor(), owner.valueState.value) },
            { pair: Pair<AnchorPositions, Any?> ->
                val (anchors, latestTarget) = pair
                block(owner.dragState, anchors, latestTarget)
            }
        )
    }
}
