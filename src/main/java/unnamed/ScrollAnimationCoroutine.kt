package unnamed

import kotlin.jvm.internal.Ref

/**
 * Animates from 0 to [value] and scrolls by the difference on every frame,
 * keeping the consumed amount in [previousValue].
 */
class ScrollAnimationCoroutine(
    private val value: Float,
    private val animationSpec: c10,
    private val previousValue: Ref.FloatRef
) : suspend (skd) -> Unit {

    override suspend fun invoke(scope: skd) {
        lve.c(0f, value, animationSpec, { currentValue: Float, _: Float ->
            val previous = previousValue.element
            // scope.a gets only the step since the last frame. Its result is added back to
            // previous, so element keeps the running total consumed. Example: previous 10, current
            // 25 gives a(15).
            previousValue.element = scope.a(currentValue - previous) + previous
        })
    }
}
