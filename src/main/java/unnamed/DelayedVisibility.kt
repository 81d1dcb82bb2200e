/*
 * Waits 30 ms short of duration, then hides the views that match the current expanded state.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun MessageMediaView.delayedVisibility(duration: Long) {
    // A duration of 30 or less gives a non-positive delay, which returns at once.
    delay(duration - 30)
    if (isExpanded) {
        MessageMediaView.hide(expandedView)
    } else {
        MessageMediaView.hide(collapsedView)
        captionView?.let {
            MessageMediaView.hide(it)
        }
    }
}
