/*
 * Forwards an editor type to the receiver's pointer handler when one is set.
 */
package unnamed

class EditorTypeChangeReference(private val receiver: ToolStateHolder) : (EditorType) -> Unit {
    override fun invoke(p1: EditorType) {
        receiver.pointerHandler?.invoke(p1)
    }
}
