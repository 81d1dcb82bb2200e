/*
 * Supplies a 150-millisecond tween for every Float animation of a transition segment, whatever its
 * states.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

val AnimationSpecLambda: @Composable Transition.Segment<Any?>.() -> FiniteAnimationSpec<Float> = {
    tween(150)
}
