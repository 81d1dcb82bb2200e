/*
 * Per-frame callback that reads a scope from a shared reference and hands it, with the frame time
 * and the captured scale, animation, animatable and block, to
 * AnimationRunner.updateAnimationState.
 */
package unnamed

import kotlin.jvm.internal.Ref

class AnimationFrameLambda : (Long) -> Unit {
    private val lateInitScope: Ref.ObjectRef<TransitionHolder>
    private val durationScale: Float
    private val animation: Animation2
    private val thisAnimate: Animatable3
    private val block: (TransitionHolder) -> Unit
    constructor(lateInitScope: Ref.ObjectRef<TransitionHolder>, durationScale: Float, animation: Animation2, thisAnimate: Animatable3, block: (TransitionHolder) -> Unit) {
        this.lateInitScope = lateInitScope
        this.durationScale = durationScale
        this.animation = animation
        this.thisAnimate = thisAnimate
        this.block = block
    }

    override fun invoke(frameTimeNanos: Long) {
        // The reference must be filled before the first frame arrives; if it is still null, `!!`
        // throws NullPointerException.
        val scope = lateInitScope.element!!
        AnimationRunner.updateAnimationState(scope, frameTimeNanos, durationScale, animation, thisAnimate, block)
    }
}
