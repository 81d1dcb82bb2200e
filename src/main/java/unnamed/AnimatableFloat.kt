/*
 * Moves a float value toward zero one frame at a time inside a coroutine. Each frame is run
 * through DecayFrameStep with this object, the duration scale taken from the coroutine context,
 * and onValue. With a scale of zero the loop makes a single pass, and a FinalFrameStep frame runs
 * if the value is still nonzero. The finally block resets velocity, startTime and isRunning, so
 * the next call starts clean even after cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class AnimatableFloat(animationSpec: MotionSpec<Float>) {
    var value: Float = 0F
    val mutex = animationSpec.vectorize(AnimationSpecs2.floatConverter)
    var velocity: VelocityVector = zeroVelocity
    var isRunning = false
    var startTime: Long = Long.MIN_VALUE

    companion object {
        val zeroVelocity: VelocityVector = VelocityVector(0f)

        fun isZeroish(value: Float): Boolean = value == 0f
    }

    suspend fun animateToZero(onValue: (Float) -> Unit, onEnd: () -> Unit) {
        if (isRunning) {
            DebugLog.warn("animateToZero called while previous animation is running")
        }
        val durationScale = coroutineContext[DurationScaleKey]?.scaleFactor ?: 1f
        isRunning = true
        try {
            do {
                // The comparison is exact, so only a value of exactly 0f ends the loop before a
                // frame is requested.
                if (isZeroish(value)) break
                FrameClockAccess.frameClock(coroutineContext).withFrameNanos(DecayFrameStep(this, durationScale, onValue))
                onEnd()
            } while (durationScale != 0f)
            // with animations disabled the loop above stops early, so the rest is applied in one frame
            if (abs(value) != 0f) {
                FrameClockAccess.frameClock(coroutineContext).withFrameNanos(FinalFrameStep(this, onValue))
                onEnd()
            }
        } finally {
            velocity = zeroVelocity
            startTime = Long.MIN_VALUE
            isRunning = false
        }
    }
}
