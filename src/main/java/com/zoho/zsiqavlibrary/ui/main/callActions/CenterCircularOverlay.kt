package com.zoho.zsiqavlibrary.ui.main.callActions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Animates the circular overlay back to the center position.
 *
 * Used when the overlay is released.
 *
 * spec: 500 ms with fastOutSlowInEasing
 */
internal suspend fun animateCircularOverlayToCenter(animate: Animatable<Float, AnimationVector1D>, centerSpace: Float) {
    // Suspends until the value reaches centerSpace.
    animate.animateTo(
        targetValue = centerSpace,
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing
        )
    )
}
