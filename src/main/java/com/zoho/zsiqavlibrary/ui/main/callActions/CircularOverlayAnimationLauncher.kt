package com.zoho.zsiqavlibrary.ui.main.callActions

import unnamed.ActivityHolder
import unnamed.Animatable2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
/**
 * Handles all animations for circular overlay transitions.
 *
 * Coordinates between expanding and collapsing states by:
 * - Reporting the touch state to [onTouch]
 * - Starting the right animations (expand or collapse)
 * - Running centering and collapsing together when dismissing
 */
internal fun CoroutineScope.launchCircularOverlayAnimation(
    onTouch: (Boolean) -> Unit,
    expanded: Boolean,
    parentTouchSize: Animatable2,
    isTouchEnabled: MutableState<Boolean>,
    animate: Animatable2,
    centerSpace: Float,
    animateSize: ActivityHolder
) {
    // The touch state is reported before any animation starts.
    onTouch(expanded)
    // Each launch runs as its own coroutine, so centering (500 ms) and collapsing (800 ms) run
    // together; touch is re-disabled only when the longer collapse finishes.
    if (expanded) {
        // Grow to expanded size and enable touch
        launch { expandCircularOverlay(parentTouchSize, isTouchEnabled) }
    } else {
        // Animate back to center
        launch { animateCircularOverlayToCenter(animate, centerSpace) }
        // Shrink back to normal size
        launch { collapseCircularOverlay(parentTouchSize, animateSize, isTouchEnabled) }
    }
}
