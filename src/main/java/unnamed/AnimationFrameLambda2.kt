/*
 * Each call advances the animation by one frame. It takes the time since the stored frame time and
 * divides it by durationScale. It then steps the value and vector through the animatable's spec
 * and passes beforeFrame the old value minus the new one.
 */
package unnamed

import kotlin.math.roundToLong

/**
 * Frame step: advances the animation by the scaled frame time and reports the
 * change of value to [beforeFrame].
 */
class AnimationFrameLambda2(
    private val animatable: x4g,
    private val durationScale: Float,
    private val beforeFrame: (Float) -> Unit
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        val state = animatable
        // Long.MIN_VALUE marks that no frame has been stored yet, so the first call seeds b with
        // its own time and its elapsed time is zero.
        if (state.b == Long.MIN_VALUE) {
            state.b = frameTimeNanos
        }
        val current = state.e
        val currentVector = g10(current)
        val f = durationScale
        // A zero scale bypasses the division and takes the time from a.u. Otherwise, 16,000,000 ns
        // since the stored time at scale 2.0 rounds to 8,000,000.
        val playTimeNanos: Long = if (f == 0.0f) {
            state.a.u(g10(current), x4g.f.zeroVector, animatable.c)
        } else {
            ((frameTimeNanos - state.b) / f).roundToLong()
        }
        val spec = animatable.a
        val zero = x4g.f
        val newValue = (spec.t(playTimeNanos, currentVector, zero.zeroVector, animatable.c) as g10).a
        animatable.c = animatable.a.q(playTimeNanos, currentVector, zero.zeroVector, animatable.c) as g10
        animatable.b = frameTimeNanos
        // The delta is old minus new, so moving from 10 to 4 reports 6.
        val delta = animatable.e - newValue
        animatable.e = newValue
        beforeFrame(delta)
    }
}
