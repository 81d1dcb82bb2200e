/*
 * Three suspend helpers drive a float, Offset or Size Animatable to a target value. Each one
 * suspends its coroutine until the animation ends, so it must be called from a coroutine.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

// The editor's value animations share one 250 ms ease-in-out tween (as unnamed/TaskRunner's copies).

suspend fun animateFloat(animatable: Animatable<Float, AnimationVector1D>, targetValue: Float) {
    // Animates from the current value; a new animateTo on the same Animatable cancels one already
    // running.
    animatable.animateTo(targetValue, tween(250, 0, EaseInOut))
}

suspend fun animateOffset(animatable: Animatable<Offset, AnimationVector2D>, targetValue: Offset) {
    animatable.animateTo(targetValue, tween(250, 0, EaseInOut))
}

suspend fun animateSize(animatable: Animatable<Size, AnimationVector2D>, targetValue: Size) {
    animatable.animateTo(targetValue, tween(250, 0, EaseInOut))
}
