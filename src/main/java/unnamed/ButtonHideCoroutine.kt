package unnamed

/**
 * Hides the navigation buttons: when the forward button is shown it is hidden after
 * 1.5 seconds, then the backward button is handled the same way.
 */
suspend fun hideButtonsAfterDelay(
    showForwardButton: ValueState<Boolean>,  // parameter 0
    showBackwardButton: ValueState<Boolean>  // parameter 1
) {
    if (showForwardButton.value) {
        Delays.delay(1500L)
        showForwardButton.value = false
    }
    // Read after the forward delay, so the backward button can hide about three seconds after
    // start.
    if (showBackwardButton.value) {
        Delays.delay(1500L)
        showBackwardButton.value = false
    }
}
