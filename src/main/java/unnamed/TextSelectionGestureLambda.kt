package unnamed

/**
 * Waits for the first event of a gesture, then either starts a mouse selection
 * or hands the event to the drag observer.
 */
internal suspend fun ev0.textSelectionGesture(
    mouseSelectionObserver: ofa,
    clicksCounter: cj2,
    textDragObserver: l7f
) {
    val event = a()
    if (d(event) && (event.c and 33) != 0 && !event.a.any { it.b() }) {
        b(mouseSelectionObserver, clicksCounter, event)
    } else if (!d(event)) {
        c(textDragObserver, event)
    }
}
