/*
 * Suspend function that launches two gesture loops on the caller's scope, both reading the same
 * pointer scope and reporting to the same observer: DownGestureLoop in the first, and
 * DragGestureLoop with four observer-backed callbacks in the second. Only the second Job is
 * returned, so cancelling it leaves the first loop running.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

class DetectDragGesturesCoroutine(
    private val pointerScope: PointerScope,
    private val observer: GestureObserver
) : suspend (CoroutineScope) -> Job {

    // Runs the down-gesture loop and the drag-gesture loop side by side
    override suspend fun invoke(scope: CoroutineScope): Job {
        // UNDISPATCHED runs each body at once on the calling thread until it first suspends, so
        // the first loop starts before the second launch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            GestureLoops.awaitEachGesture(pointerScope, DownGestureLoop(observer, null))
        }
        return scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val onDragStart = DragStartCallback(observer)
            val onDragEnd = DragEndCallback(observer)
            val onDragCancel = DragCancelCallback(observer)
            val onDrag = DragCallback(observer)
            val dragStartAdapter = DragStartAdapter(onDragStart)
            val dragEndAdapter = DragEndAdapter(onDragEnd)
            val slopCheck = DefaultSlopCheck.INSTANCE
            val overSlop = Ref.LongRef()
            GestureLoops.awaitEachGesture(
                pointerScope,
                DragGestureLoop(slopCheck, overSlop, null, dragStartAdapter, onDrag, onDragCancel, dragEndAdapter, null)
            )
        }
    }
}
