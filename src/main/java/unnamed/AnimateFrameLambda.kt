/*
 * Frame callback that starts an animation run from the first frame time it receives. It builds a
 * transition holder whose start time and last-frame time are both that frame, with the captured
 * spec, key and starting velocity. It then advances the holder through updateAnimationState using
 * the duration scale and the caller's block. Only after that step does it publish the holder into
 * the shared reference, where later frames can pick it up.
 */
package unnamed

import kotlin.jvm.internal.Ref

class AnimateFrameLambda(
    private val `$lateInitScope`: Ref.ObjectRef<TransitionHolder<Any, *>>,
    private val `$initialValue`: Any,
    private val `$animation`: AnimationController<Any, *>,
    private val `$initialVelocityVector`: AnimationVector,
    private val `$this_animate`: AnimatableState,
    private val `$durationScale`: Float,
    private val `$block`: (TransitionHolder<Any, *>) -> Unit,
) : (Long) -> Unit
{

    public override fun invoke(frameTime: Long)
    {
        // The holder's last argument is a ResetRunningAction, which clears isRunning on this same
        // animatable state.
        val instance = TransitionHolder<Any, Any>(
            `$initialValue`,
            `$animation`.getSpec(),
            `$initialVelocityVector`,
            frameTime,
            `$animation`.getKey(),
            frameTime,
            ResetRunningAction(`$this_animate`)
        )
        updateAnimationState(instance, frameTime, `$durationScale`, `$animation`, `$this_animate`, `$block`)
        `$lateInitScope`.element = instance
    }
}
