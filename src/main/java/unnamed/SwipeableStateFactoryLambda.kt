/*
 * Restore function paired with SwipeableSaverKeyLambda that rebuilds a ChatViewModel2 from the
 * saved value, reusing the captured thresholds, animation spec and change check, since only the
 * value itself was saved.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec

class SwipeableStateFactoryLambda<T>(
    private val positionalThreshold: (totalDistance: Float) -> Float,
    private val velocityThreshold: () -> Float,
    private val animationSpec: AnimationSpec<Float>,
    private val confirmValueChange: (T) -> Boolean,
) : (T) -> ChatViewModel2<T> {
    override fun invoke(initialValue: T): ChatViewModel2<T> {
        return ChatViewModel2(
            initialValue,
            positionalThreshold,
            velocityThreshold,
            animationSpec,
            confirmValueChange,
        )
    }
}
