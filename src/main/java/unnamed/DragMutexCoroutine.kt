/*
 * Sets isDragging, then runs a MutexDragTask built from the priority, mutex, block and drag scope,
 * and waits for it to finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

@Suppress("UNCHECKED_CAST")
internal suspend fun DragState.drag(
    dragPriority: DragPriority,
    block: suspend DragActionScope.() -> Unit
): Unit = coroutineScope {
    isDragging.value = true
    try {
        coroutineScope(MutexDragTask(dragPriority, mutex, block, dragScope, null) as suspend CoroutineScope.() -> Any?)
    } finally {
        isDragging.value = false
    }
}
