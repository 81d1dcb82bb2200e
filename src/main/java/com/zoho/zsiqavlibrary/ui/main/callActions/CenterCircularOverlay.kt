package com.zoho.zsiqavlibrary.ui.main.callActions

import unnamed.Animatable2
import unnamed.MotionTokens
import unnamed.tween

/**
 * Animates the circular overlay back to the center position.
 *
 * Used when the overlay is released.
 *
 * spec: 500 ms with fastOutSlowInEasing
 */
internal suspend fun animateCircularOverlayToCenter(animate: Animatable2, centerSpace: Float) {
    // Suspends until the value reaches centerSpace.
    animate.animateTo(
        targetValue = centerSpace,
        animationSpec = tween(
            durationMillis = 500,
            easing = MotionTokens.fastOutSlowInEasing
        )
    )
}
