/*
 * Holds three Animatable values that animate drives together, while callers such as Ripple poll
 * them through the getters.
 */
package com.zoho.zsiqavlibrary.ui.component.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
class RippleAnimation {
    /**
     * All three values start at 0, so nothing shows before the first animate call.
     */
    private val animatedAlpha = Animatable(0.0f)
    private val animatedRadiusPercent = Animatable(0.0f)
    private val _boxAlphaValue = Animatable(0.0f)

    // Runs the alpha, radius and box alpha animations in parallel.
    suspend fun animate() {
        // coroutineScope suspends until all three launched children finish, so animate returns
        // after the longest branch, 1000 ms.
        coroutineScope {
            launch {
                // Alpha climbs to 0.36 in 200 ms, then fades to 0 in 700 ms, ending at 900 ms,
                // while the radius still grows for 100 ms more, invisible.
                this@RippleAnimation.animatedAlpha.animateTo(
                    targetValue = 0.36f,
                    animationSpec = tween(
                        durationMillis = 200,
                        easing = FastOutSlowInEasing
                    )
                )
                this@RippleAnimation.animatedAlpha.animateTo(
                    targetValue = 0.0f,
                    animationSpec = tween(
                        durationMillis = 700,
                        easing = FastOutSlowInEasing
                    )
                )
            }
            launch {
                this@RippleAnimation.animatedRadiusPercent.animateTo(
                    targetValue = 1.0f,
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = FastOutSlowInEasing
                    )
                )
                // Resetting to 0 makes the next animate call grow the circle from the centre
                // again; alpha is already 0, so the jump is not seen.
                this@RippleAnimation.animatedRadiusPercent.snapTo(0.0f)
            }
            launch {
                // Box alpha is never reset, so a later animate call goes from 1 to 1 and shows no
                // change.
                this@RippleAnimation._boxAlphaValue.animateTo(
                    targetValue = 1.0f,
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = FastOutSlowInEasing
                    )
                )
            }
        }
    }

    /**
     * Animatable.value is snapshot state, so reading it in composition or drawing updates as the
     * animation runs.
     */
    fun getAlpha(): Float = animatedAlpha.value
    fun getBoxAlphaValue(): Float = _boxAlphaValue.value
    fun getRadiusPercent(): Float = animatedRadiusPercent.value
}
