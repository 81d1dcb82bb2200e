/*
 * Defines the animation behind the shimmer: a single progress value held at 0 in Start and 1 in
 * End.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FloatPropKey
import androidx.compose.animation.core.TransitionDefinition
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.transitionDefinition
import androidx.compose.animation.core.tween

internal object ShimmerTransition {
    val progress = FloatPropKey()
    fun definition(durationMillis: Int): TransitionDefinition<State> {
        return transitionDefinition {
            state(State.Start) { this[progress] = 0f }
            state(State.End) { this[progress] = 1f }
            transition(State.Start, State.End) {
                // Each pass is a tween of durationMillis with FastOutLinearInEasing, so the sweep
                // starts slowly and speeds up; Integer.MAX_VALUE repetitions keep it going with no
                // practical end.
                progress using repeatable(
                    iterations = Integer.MAX_VALUE,
                    animation = tween(
                        durationMillis = durationMillis,
                        easing = FastOutLinearInEasing
                    )
                )
            }
        }
    }

    enum class State {
        Start,
        End
    }
}
