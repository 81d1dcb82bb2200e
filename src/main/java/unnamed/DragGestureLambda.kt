package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Runs the drag gesture loop on [pointerSource]. When cancelled, it reports the cancel to the node
 * and rethrows unless the scope is still active.
 */
class DragGestureLambda(
    private val node: DragGestureNode,
    private val pointerSource: ColorSource,
    private val onDragStart: (GesturePointer, GesturePointer, PackedOffset2) -> Unit,
    private val onDragEnd: (GesturePointer) -> Unit,
    private val onDragCancel: () -> Unit,
    private val shouldAwaitTouchSlop: () -> Boolean,
    private val onDrag: (GesturePointer, PackedOffset2) -> Unit,
) {
    suspend fun invoke(scope: LaunchScope) {
        try {
            val orientation = node.orientation
            val tk = TimedActions.dragThreshold
            // Mutable holder handed to the loop, so its value can change across gesture events.
            val direction = Ref.LongRef()
            CoroutineDelayHelper.runGestureLoop(
                pointerSource,
                DragGestureLoop(shouldAwaitTouchSlop, direction, orientation, onDragStart, onDrag, onDragCancel, onDragEnd, null)
            )
        } catch (e: CancellationException) {
            // On cancellation, report the cancel, then rethrow unless the scope is still active
            node.dragEvents?.offer(DragCancelEvent.instance)
            // A cancellation while the scope is still active is swallowed, leaving the cancel
            // event as its only trace; otherwise it propagates.
            if (!ScopeHelper.isActive(scope)) throw e
        }
    }
}
