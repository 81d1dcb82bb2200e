package unnamed

/**
 * Moves [lazyListState] to the given item and offset while running in a scroll scope.
 */
class ScrollToItemCoroutine(
    private val lazyListState: LazyListState,
    private val index: Int,
    private val scrollOffset: Int,
) : suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scrollScope: ScrollScope) {
        // Jumps straight to the item without animating; it only works inside the scroll scope it
        // receives.
        lazyListState.snapToItem(index, scrollOffset, true)
    }
}
