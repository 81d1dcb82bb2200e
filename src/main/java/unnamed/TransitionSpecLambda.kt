/*
 * Picks the float animation spec for a Boolean transition: a false-to-true segment gets a 120 ms
 * eased tween, and every other segment waits 74 ms, then runs a 1 ms tween.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

object TransitionSpecLambda {

    @Composable
    operator fun invoke(transition: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> {
        val isEntering = with(transition) { false isTransitioningTo true }
        return if (isEntering) tween(durationMillis = 120, easing = TransitionEasings.showEasing) else tween(durationMillis = 1, delayMillis = 74)
    }
}
