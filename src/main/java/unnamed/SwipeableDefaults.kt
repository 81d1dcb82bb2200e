package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Holds the [Saver] for [ChatViewModel2].
 */
object SwipeableDefaults {
    /**
     * A [Saver] for [ChatViewModel2] which saves its current value and restores a state
     * built with the given animation spec, value-change check and thresholds.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> Saver(
        animationSpec: AnimationSpec<Float>,
        confirmValueChange: (T) -> Boolean,
        positionalThreshold: (totalDistance: Float) -> Float,
        velocityThreshold: () -> Float
    ): Saver<ChatViewModel2<T>, T> = Saver(
        save = SwipeableSaverKeyLambda as SaverScope.(ChatViewModel2<T>) -> T?,
        restore = SwipeableStateFactoryLambda(
            positionalThreshold,
            velocityThreshold,
            animationSpec,
            confirmValueChange
        )
    )

}
