/*
 * Passes a drag change with the selection adjustment to the observer; when it returns true, the
 * change is consumed and the shared flag is set.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DragConsumeLambda(
    private val observer: SelectionCallback,
    private val selectionAdjustment: Resolver,
    private val dragConsumed: Ref.BooleanRef
) : (ActionEvent) -> Unit {

    override fun invoke(change: ActionEvent) {
        if (observer.onDrag(change.position, selectionAdjustment)) {
            change.consume()
            // Nothing here resets the flag, so once true it stays true.
            dragConsumed.element = true
        }
    }
}
