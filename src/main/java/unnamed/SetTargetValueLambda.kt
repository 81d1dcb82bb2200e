package unnamed

class SetTargetValueLambda(
    private val owner: ChatViewModel2,
    private val targetValue: Any?,
) : () -> Unit {
    override fun invoke() {
        val scope = owner.dragScope
        val value = targetValue

        val position = (owner.anchors() as q49).c(value)

        if (!position.isNaN()) {
            val state = scope.state
            state.offsetState.set(position)
            state.velocityState.set(0.0f)
            owner.setDragTarget(null)
        }

        owner.setCurrentValue(value)
    }
}
