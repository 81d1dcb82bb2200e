/*
 * Callable wrapper that invokes receiver.primaryStyle when it is non-null and otherwise does
 * nothing.
 */
package unnamed

class UndoReference(
    private val receiver: ToolStateHolder
) : () -> Unit {
    override fun invoke() =
        undo()

    fun undo() {
        receiver.primaryStyle?.invoke()
    }
}
