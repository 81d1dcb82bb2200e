package com.zoho.zsiqavlibrary.ui.main.callActions

import unnamed.ActivityHolder
import unnamed.Animatable2
import unnamed.MotionTokens
import androidx.compose.runtime.MutableState
import unnamed.tween

/**
 * Collapses the circular overlay back to its default size.
 *
 * Steps:
 * 1. Animate size back to the default size
 * 2. Disable touch input
 *
 * Spec:
 * - Duration: 800ms
 * - Easing: fastOutSlowInEasing
 * - Touch disabled after animation completes
 */
internal suspend fun collapseCircularOverlay(
    parentTouchSize: Animatable2,
    animateSize: ActivityHolder,
    isTouchEnabled: MutableState<Boolean>
) {
    parentTouchSize.animateTo(
        targetValue = getCircularOverlayAnimateSize(animateSize),
        animationSpec = tween(
            durationMillis = 800,
            easing = MotionTokens.fastOutSlowInEasing
        )
    )
    // Touch is disabled only after the animation returns, so input stays enabled during the whole
    // 800 ms shrink.
    setCircularOverlayTouchEnabled(isTouchEnabled, false)
}
