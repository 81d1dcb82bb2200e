/*
 * Runs one animation on an Animatable and reports how it ended. run sets the animatable's
 * velocity, target and running flag, then calls runAnimation on a separate copy of the state. It
 * passes a callback that syncs each update back, clamps the value and calls the user block. A
 * clamp that changes the value stops the animation and makes the end reason BoundReached.
 */
package unnamed

import java.util.concurrent.CancellationException

class AnimationRunLambda<T, V : AnimationVector>(
    private val animatable: Animatable<T, V>,
    private val initialVelocity: T,
    private val animation: Animation<T, V>,
    private val startTime: Long,
    private val block: ((Animatable<T, V>) -> Unit)?
) {
    suspend fun run(): AnimationResult<T, V> {
        try {
            // The velocity must be in vector form before the endState copy below captures it.
            animatable.state.velocityVector = animatable.typeConverter
                .convertToVector(initialVelocity)
            val targetValue = animation.targetValue
            animatable.targetValueState.value = targetValue
            animatable.isRunningState.value = true
            val currentState = animatable.state
            // Copy of the current state with an unspecified finish time
            val endState = Animatable3(
                currentState.typeConverter,
                currentState.valueState.value,
                currentState.velocityVector.copy(),
                currentState.lastFrameTimeNanos,
                Long.MIN_VALUE,
                currentState.isRunning
            )

            var hasBoundedAnimation = false
            val lambda: (TransitionHolder) -> Unit = { items ->
                syncToAnimatable(items, animatable.state)
                val currentValue = items.currentValue
                val clamped = animatable.clamp(currentValue.value)
                if (clamped != currentValue.value) {
                    // The clamped value goes into both the live state and endState, so the
                    // returned result holds the bound rather than the overshoot.
                    animatable.state.valueState.value = clamped
                    endState.valueState.value = clamped
                    block?.invoke(animatable)
                    // The block runs before finish, so it still sees the clamped value. The flag
                    // set next selects BoundReached below.
                    items.finish()
                    hasBoundedAnimation = true
                } else {
                    block?.invoke(animatable)
                }
            }
            runAnimation(
                endState,
                animation,
                startTime,
                lambda
            )

            val endReason = if (hasBoundedAnimation) {
                AnimationEndReason.BoundReached
            } else {
                AnimationEndReason.Finished
            }
            // finishInternal runs both on normal completion and on cancellation, and the
            // cancellation is then rethrown.
            animatable.finishInternal()
            return AnimationResult(endState, endReason)
        } catch (e: CancellationException) {
            animatable.finishInternal()
            throw e
        }
    }


}
