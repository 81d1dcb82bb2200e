package com.zoho.zsiqavlibrary.ui.main.callActions

import unnamed.Animatable2
import unnamed.MotionTokens
import androidx.compose.runtime.MutableState
import unnamed.tween

/**
 * Expands the circular overlay to a bigger circle.
 *
 * Steps:
 * 1. Enable touch
 * 2. Animate size to 240 over 100 ms
 */
internal suspend fun expandCircularOverlay(
    parentTouchSize: Animatable2,
    isTouchEnabled: MutableState<Boolean>
) {
    // Touch is enabled before the animation starts, so input is accepted while the overlay grows.
    setCircularOverlayTouchEnabled(isTouchEnabled, true)
    // Suspends until the size reaches 240.
    parentTouchSize.animateTo(
        targetValue = 240f,
        animationSpec = tween(
            durationMillis = 100,
            easing = MotionTokens.fastOutSlowInEasing
        )
    )
}
