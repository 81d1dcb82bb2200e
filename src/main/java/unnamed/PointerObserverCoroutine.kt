/*
 * Starts two child coroutines in the receiver scope, both with UNDISPATCHED start, that watch the
 * same pointer input. One forwards drag gestures to the observer, and the other clears the
 * manager's selection on every tap. Each runs in its own launched coroutine.
 */
package unnamed

internal fun CoroutineScope.pointerObserverCoroutine(
    pointerInput: MapEventSink,
    observer: GestureListener,
    manager: SelectionManager,
) {
    CoroutineLauncher.launch(this, start = CoroutineStart.UNDISPATCHED) {
        PointerObserverLoop(pointerInput, observer)(this)
    }
    CoroutineLauncher.launch(this, start = CoroutineStart.UNDISPATCHED) {
        PointerManagerCoroutine(pointerInput, manager)(this)
    }
}

private class PointerObserverLoop(
    private val pointerInput: MapEventSink,
    private val observer: GestureListener,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        CoroutineScopes.coroutineScope {
            pointerInput.detectDragWithObserver(observer)
        }
    }
}

private class PointerManagerCoroutine(
    private val pointerInput: MapEventSink,
    private val manager: SelectionManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        TapGestures.detectTapGestures(pointerInput, onTap = { manager.clearSelection() })
    }
}
