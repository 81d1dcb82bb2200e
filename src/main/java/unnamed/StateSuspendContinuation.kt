/*
 * Calls drag on the DragState with both arguments null and returns its result.
 */
package unnamed

class StateSuspendContinuation(private val dragState: DragState) {
    suspend operator fun invoke(): Any? {
        return dragState.drag(null, null)
    }
}
