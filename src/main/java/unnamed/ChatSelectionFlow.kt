/*
 * Pointer-input helpers for text selection and for a press-then-drag gesture. awaitItemsReady
 * returns the first event whose changes all count as pressed. handleSelectionChange counts quick
 * repeated presses in the SelectionTracker to choose no, word or paragraph selection, then passes
 * drag positions to the SelectionObserver. collectUntilStop waits for a second press near the
 * first, forwards its drag to a GestureListener and ends with onStop or onCancel. Both functions
 * rely on TimedActions.drag returning whether the drag completed.
 */
package unnamed

import java.util.concurrent.CancellationException

suspend fun PointerInputScope.awaitItemsReady(): PointerEvent {
    while (true) {
        val ev = awaitPointerEvent(PointerEventPass.Main)
        // An event with no changes passes the all check and is returned too.
        if (ev.changes.all { ChatInputUtils.isPressed(it) }) return ev
    }
}

suspend fun PointerInputScope.handleSelectionChange(
    selectionObserver: SelectionObserver,
    selectionTracker: SelectionTracker,
    down: PointerEvent,
) {
    val viewConfig = selectionTracker.viewConfiguration
    val downPointer = down.changes[0].also {
        // A press that comes within the delay and within touch slop of the previous one adds to
        // the click count, so a count of 1 becomes 2 and selects by word. Any other press restarts
        // the count at 1. The let returns the old count, which is never null, so run only runs
        // when the check fails.
        selectionTracker.lastPointer
            ?.takeIf { last ->
                it.uptime - last.uptime < viewConfig.delay()
                        && (last.position - it.position).getDistance() < TimedActions.touchSlop(viewConfig, last.type)
            }
            ?.let {
                selectionTracker.clickCount++
            }
            ?: run {
                selectionTracker.clickCount = 1
            }

        selectionTracker.lastPointer = it
    }

    // Three or more quick presses select by paragraph.
    val initialAnchorSelectable = when (selectionTracker.clickCount) {
        1 -> Resolver.DEFAULT.none
        2 -> Resolver.DEFAULT.word
        else -> Resolver.DEFAULT.paragraph
    }

    // If the observer declines the start, no drag is tracked and onDragDone is not called.
    if (!selectionObserver.onStart(downPointer.position, initialAnchorSelectable)) return

    // A single press only starts selecting once onDrag returns true. From then on, each drag
    // change is consumed.
    var isSelecting = initialAnchorSelectable != Resolver.DEFAULT.none

    val dragCompleted = TimedActions.drag(this, downPointer.timestamp) { drag ->
        if (selectionObserver.onDrag(drag.position, initialAnchorSelectable)) isSelecting = true
        if (isSelecting) drag.consume()
    }

    if (dragCompleted && isSelecting) {
        // consume the moved changes of the last event so other detectors ignore them
        currentEvent.changes.forEach { if (ChatInputUtils.hasPositionChanged(it)) it.consume() }
    }

    // This is called whether or not the drag completed.
    selectionObserver.onDragDone()
}

internal suspend fun PointerInputScope.collectUntilStop(
    gestureObserver: GestureListener,
    down: PointerEvent,
) {
    try {
        // Nothing happens if no next press arrives, or if it lands at or beyond touch slop from
        // the first down.
        down.changes.first().let { downChange ->
            TimedActions.awaitNextPress(this, downChange.timestamp)?.let { dragChange ->
                if ((downChange.position - dragChange.position).getDistance() <
                    TimedActions.touchSlop(viewConfiguration, downChange.type)
                ) {
                    gestureObserver.onStart(dragChange.position)
                    TimedActions.drag(this, dragChange.timestamp) {
                        gestureObserver.onDrag(it.position)
                    }.let {
                        if (it) {
                            // consume the moved changes of the last event so other detectors ignore them
                            currentEvent.changes.forEach { change ->
                                if (ChatInputUtils.hasPositionChanged(change)) change.consume()
                            }
                            gestureObserver.onStop()
                        } else {
                            gestureObserver.onCancel()
                        }
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation still reports onCancel, even before onStart, and is rethrown so the
        // coroutine stays cancelled.
        gestureObserver.onCancel()
        throw e
    }
}

/**
 * Returns true for an event with no changes.
 */
fun PointerEvent.allMouseInput() = changes.all { it.type == PointerType.mouse }
