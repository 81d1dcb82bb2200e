package com.zoho.zsiqavlibrary.ui.main.callActions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Moves the circular overlay to the dragged offset.
 *
 * Behavior:
 * - If drag offset < center -> move to center
 * - Else -> move to drag offset position
 */
internal suspend fun dragCircularOverlay(
    animate: Animatable<Float, AnimationVector1D>,
    dragOffset: Float,
    centerSpace: Float
) {
    // Clamps the target to at least centerSpace, e.g. center 100 and drag 40 give 100, while drag
    // 150 gives 150.
    val target = if (dragOffset < centerSpace) centerSpace else dragOffset
    // snapTo moves at once with no animation, so the overlay tracks the finger exactly.
    animate.snapTo(target)
}
