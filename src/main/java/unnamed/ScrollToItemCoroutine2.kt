/*
 * Records a scroll target in the drag state and requests a relayout instead of scrolling directly;
 * the layout cache resets only when index or offset changes.
 */
package unnamed

private suspend fun ScrollScope.scrollToItemCoroutine2(
    state: DragState,
    index: Int,
    scrollOffset: Int
) {
    state.scrollPosition.apply {
        val isNewTarget =
            indexState.value != index || offsetState.value != scrollOffset

        if (isNewTarget) {
            state.layoutCache.apply {
                d()
                b = null
            }
        }

        // replace last target/offset
        update(index, scrollOffset)

        pendingRequest = null

        // ask measurer to relayout soon
        state.remeasurement?.requestRemeasure()
    }
}
