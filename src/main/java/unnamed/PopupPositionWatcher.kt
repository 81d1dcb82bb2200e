package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Checks the popup's anchor position on every frame and repositions the popup when it moved.
 */
internal suspend fun CoroutineScope.watchPopupPosition(popupLayout: PopupLayout) {
    while (isActive) {
        val context = currentCoroutineContext()
        // A frame animation policy in the context is not supported here.
        if (context[FrameAnimationPolicy.Key] != null) {
            throw ClassCastException()
        }
        // Each pass waits one frame, so the anchor is checked once per frame.
        FrameClocks.clockOf(context).awaitFrame(FrameTickLambda)
        val screenLocation = popupLayout.screenLocation
        val previousX = screenLocation[0]
        val previousY = screenLocation[1]
        // This call overwrites screenLocation in place, so the old coordinates must be copied out
        // first.
        popupLayout.anchor.getLocationOnScreen(screenLocation)
        if (previousX != screenLocation[0] || previousY != screenLocation[1]) {
            popupLayout.reposition()
        }
    }
}
