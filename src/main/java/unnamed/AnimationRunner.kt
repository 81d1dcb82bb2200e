/*
 * Drives value animations frame by frame inside a coroutine. Each entry point builds a request
 * (AnimationRequest or DecayRequest) and passes it to runAnimation, which waits on the context's
 * frame clock. On each frame, updateAnimationState samples the controller at the scaled play time,
 * writes the result into a per-run AnimatableStateSnapshot, copies it to the AnimationStateHolder
 * through syncToAnimatable, and then calls the caller's block. The loop ends when the snapshot's
 * running flag drops, and cancellation clears that flag before rethrowing.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

suspend fun animate(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float = 0f,
    animationSpec: MotionSpec<Float> = defaultSpring(),
    block: (Float, Float) -> Unit
) {
    val typeConverter = floatValueConverter
    // If the velocity can't be converted, a fresh vector shaped like the converted initial value
    // is used instead.
    val initialVelocityVector = typeConverter.convertToVector(initialVelocity)
        ?: typeConverter.convertToVector(initialValue).newVector()
    val anim = AnimationRequest(
        animationSpec,
        typeConverter,
        initialValue,
        targetValue,
        initialVelocityVector
    )

    // Long.MIN_VALUE as the start time makes runAnimation take its start from the first frame it
    // receives.
    AnimationStateHolder(typeConverter, initialValue, initialVelocityVector).runAnimation(
        anim, Long.MIN_VALUE,
        AnimationCallbackWrapper(block, typeConverter)
    )
}

suspend fun <T, V : MotionVector> AnimationStateHolder<T, V>.runAnimation(
    controller: AnimationController<T, V>,
    startTimeNanos: Long,
    onUpdate: AnimatableStateSnapshot<T, V>.() -> Unit
) {
    // The starting value and velocity are the controller's samples at play time zero.
    val initialValue = controller.valueAt(0L)
    val initialVelocityVector = controller.velocityVectorAt(0L)
    // Holds the frame scope once the first frame has created it.
    val lateInitScope = Ref.ObjectRef<AnimatableStateSnapshot<T, V>>()

    try {
        // Long.MIN_VALUE means no start time is fixed yet, so the first frame handler builds the
        // snapshot and fills lateInitScope. Any other value builds the snapshot now at that time
        // and samples it once before the loop.
        if (startTimeNanos == Long.MIN_VALUE) {
            val durationScale = coroutineContext.durationScale
            val firstFrame = FirstFrameHandler(
                lateInitScope,
                initialValue,
                controller,
                initialVelocityVector,
                this,
                durationScale,
                onUpdate
            )
            if (controller.isInfinite) {
                // An infinite-animation policy in the context is not supported.
                if (coroutineContext[InfinitePolicyKey] != null) {
                    throw ClassCastException()
                }
                frameClockOf(coroutineContext).withFrame(firstFrame)
            } else {
                frameClockOf(coroutineContext).withFrame(FrameTimeScaler(firstFrame))
            }
        } else {
            val animState = AnimatableStateSnapshot(
                initialValue,
                controller.typeConverter,
                initialVelocityVector,
                startTimeNanos,
                controller.targetValue,
                startTimeNanos,
                CancelRunningHandler(this)
            )
            updateAnimationState(
                animState,
                startTimeNanos,
                coroutineContext.durationScale,
                controller,
                this,
                onUpdate
            )
            lateInitScope.element = animState
        }

        // Each pass waits for one frame, and the loop exits once a frame finds the controller
        // finished. The !! relies on the first frame or the else branch having set lateInitScope.
        while (lateInitScope.element!!.isRunningState.value) {
            val durationScale = coroutineContext.durationScale
            val nextFrame = NextFrameHandler(lateInitScope, durationScale, controller, this, onUpdate)
            if (controller.isInfinite) {
                if (coroutineContext[InfinitePolicyKey] != null) {
                    throw ClassCastException()
                }
                frameClockOf(coroutineContext).withFrame(nextFrame)
            } else {
                frameClockOf(coroutineContext).withFrame(FrameTimeScaler(nextFrame))
            }
        }
    } catch (e: CancellationException) {
        val runningScope = lateInitScope.element
        if (runningScope != null) {
            runningScope.isRunningState.value = false
        }
        val lastScope = lateInitScope.element
        // The holder's isRunning is cleared only when its last frame time still equals this run's;
        // a different value, written by a later sync, leaves the flag as it is.
        if (lastScope != null && lastScope.lastFrameTimeNanos == lastFrameTimeNanos) {
            isRunning = false
        }
        // Rethrown so cancellation still reaches the caller after the state is updated.
        throw e
    }
}

suspend fun <T, V : MotionVector> AnimationStateHolder<T, V>.animateDecay(
    animationSpec: ScrollHelper,
    block: AnimatableStateSnapshot<T, V>.() -> Unit
) {
    val anim = DecayRequest(
        animationSpec,
        typeConverter,
        valueState.value,
        velocityVector
    )

    return this.runAnimation(
        anim, Long.MIN_VALUE, block
    )
}

suspend fun <V : MotionVector> AnimationStateHolder<Float, V>.animateTo(
    targetValue: Float,
    animationSpec: MotionSpec<Float> = defaultSpring(),
    sequentialAnimation: Boolean = false,
    block: AnimatableStateSnapshot<Float, V>.() -> Unit = NoOpFrameCallback
) {
    val anim = AnimationRequest(
        animationSpec,
        typeConverter,
        valueState.value,
        targetValue,
        velocityVector
    )

    // With sequentialAnimation the new run starts at the holder's last frame time instead of on
    // the next frame, so back-to-back animations leave no gap.
    return this.runAnimation(
        anim, if (sequentialAnimation) lastFrameTimeNanos else Long.MIN_VALUE,
        block
    )
}

fun <T, V : MotionVector> updateAnimationState(animState: AnimatableStateSnapshot<T, V>,
                                               frametime: Long, scale: Float, controller: AnimationController<T, V>,
                                               state: AnimationStateHolder<T, V>, onUpdate: AnimatableStateSnapshot<T, V>.() -> Unit
) {
    // Play time is the elapsed frame time divided by the scale: 48,000,000 ns after the start at
    // scale 2 gives 24,000,000 ns. A scale of 0 jumps straight to the controller's full duration.
    val playTime: Long = if (scale == 0f) {
        controller.durationNanos
    } else {
        ((frametime - animState.startTimeNanos) / scale).toLong()
    }

    animState.lastFrameTimeNanos = frametime

    animState.valueState.value = controller.valueAt(playTime)
    animState.velocityVector = controller.velocityVectorAt(playTime)


    // Finishing records this frame's time and clears the running flag before the sync below, so
    // the holder sees the stopped state in the same frame.
    if (controller.isFinishedAt(playTime)) {
        animState.finishedTimeNanos = animState.lastFrameTimeNanos
        animState.isRunningState.value = false
    }

    // The holder is updated before onUpdate runs, so the block sees a holder already in step with
    // this frame.
    animState.syncToAnimatable(state)
    animState.onUpdate()

}

val CoroutineContext.durationScale: Float
    get() {
        // Without a DurationScaleKey element the scale is 1, and a negative scale goes to
        // Preconditions.checkFailed.
        val scale: Float = this[DurationScaleKey]?.scale ?: 1f
        if (scale >= 0f) {
            return scale
        }
        Preconditions.checkFailed("negative scale factor")
        return scale
    }

fun <T, V : MotionVector> AnimatableStateSnapshot<T, V>.syncToAnimatable(
    state: AnimationStateHolder<T, V>
) {
    state.valueState.value = valueState.value

    val stateVelocity = state.velocityVector
    val frameVelocity = velocityVector
    // Velocity is copied component by component into the holder's existing vector, so the holder
    // keeps its own vector object; the loop runs over the holder vector's size.
    for (i in 0 until stateVelocity.size) {
        stateVelocity.setComponent(frameVelocity.get(i), i)
    }

    state.finishedTimeNanos = finishedTimeNanos
    state.lastFrameTimeNanos = lastFrameTimeNanos
    state.isRunning = isRunningState.value
}
