/*
 * Animates an anchored-drag offset from its current value to the position of a target anchor,
 * writing each frame's value and velocity into the state of the drag scope's owner.
 */
package unnamed

class AnimateToCoroutine(
    private val viewModel: ChatViewModel2,
    private val velocity: Float
) : suspend (AnchorDragScope, AnchorSource<Any?>, Any?) -> Unit {

    override suspend fun invoke(
        scope: AnchorDragScope,
        anchorSource: AnchorSource<Any?>,
        target: Any?
    ) {
        val anchorSourceImpl = anchorSource as AnchorPositionMap
        val targetOffset = anchorSourceImpl.positionOf(target)
        // A target whose position comes back NaN is skipped without animating.
        if (targetOffset.isNaN()) return

        val outerVm = viewModel

        val currentOffsetState = outerVm.offsetState
        // An unset NaN offset makes the animation start from 0.
        var prev = if (currentOffsetState.readValue().isNaN()) 0f else currentOffsetState.readValue()

        AnimationRunner.animate(prev, targetOffset, velocity, outerVm.animationSpec) { value, velocityVal ->
            val inner = (scope as AnchoredDragWrapper).owner
            inner.offsetState.writeValue(value)
            inner.velocityState.writeValue(velocityVal)
            prev = value
        }
    }
}
