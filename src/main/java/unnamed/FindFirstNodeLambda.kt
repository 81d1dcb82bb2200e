package unnamed

import kotlin.jvm.internal.Ref

/**
 * Stores the first attached element in [node] and stops the traversal there.
 */
class FindFirstNodeLambda(
    private val node: Ref.ObjectRef<NodeElement>
) : Function1<NodeElement, Boolean> {
    /**
     * Returning false stops the traversal; unattached elements return true and leave node as it
     * was.
     */
    override fun invoke(element: NodeElement): Boolean {
        var isContinuing: Boolean
        if ((element as ModifierNodeBase).innerNode.isAttached) {
            this.node.element = element
            isContinuing = false
        } else {
            isContinuing = true
        }
        return isContinuing
    }
}
