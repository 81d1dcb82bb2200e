package unnamed

import androidx.compose.runtime.Composable

// Short tween when going from false to true, a longer one otherwise
val AnimationSpecLambda2: @Composable (AnimationScope3) -> FiniteAnimationSpec<Float> = { state ->
    if (state.isTransitionBetween(false, true)) {
        ComposeUtils2.createTween(30)
    } else {
        // Also covers true to false and unchanged states.
        ComposeUtils2.createTween(75)
    }
}
