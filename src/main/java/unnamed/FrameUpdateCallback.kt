/*
 * Per-frame callback that drives a TransitionStateImpl from frame timestamps. Each frame it
 * measures the time since the previous frame, updates and then drops the owner's animations, and
 * refreshes the current state. If a target transition is pending, it moves that target forward,
 * writes its fraction into the current state, and cancels further frame callbacks.
 */
package unnamed

import kotlin.math.roundToLong

private class FrameUpdateCallback(private val owner: TransitionStateImpl, ) : (Number) -> Unit {
        override fun invoke(value: Number) {
                invoke(value.toLong())
        }

        fun invoke(time: Long) {
                // Elapsed time since the previous frame, scaled by the target duration
                val deltaTime = (time - owner.lastFrameTime).toDouble().div(owner.targetDuration.toDouble()).roundToLong()
                owner.lastFrameTime = time
                if (owner.animationSet.isNotEmpty()) {
                        owner.animationSet.forEach { animation ->
                                owner.updateAnimation(animation, deltaTime)
                                // Each animation is marked finished after one update, so the
                                // removeIf below clears the whole set; removal runs after the loop
                                // so the set is not changed while being iterated.
                                animation.isFinished = true
                        }
                        owner._currentState?.refresh()
                        owner.animationSet.removeIf { it.isFinished }
                }
                owner._targetState?.let { targetTransition ->
                        targetTransition.baseValue = owner.mutableStateOf
                        owner.updateAnimation(targetTransition, deltaTime)
                        owner.setCurrentState(targetTransition.fraction)
                        // Only an exact fraction of 1.0f clears the target.
                        if (targetTransition.fraction == 1.0f) {
                                owner._targetState = null
                        }
                        // The callback is cancelled after any frame that had a target, finished or
                        // not.
                        owner.cancelFrameCallback()
                        return
                }
        }
}
