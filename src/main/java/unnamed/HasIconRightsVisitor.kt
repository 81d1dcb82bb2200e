/*
 * Visits HoverIconNodes during a traversal. At the first node that overrides its descendants it
 * clears the shared flag and cancels the traversal; otherwise the flag is left untouched.
 */
package unnamed

import kotlin.jvm.internal.Ref

class HasIconRightsVisitor(val hasIconRightsOverDescendants: Ref.BooleanRef) : Function1<HoverIconNode, TraversalAction> {
    override fun invoke(node: HoverIconNode): TraversalAction {
        if (node.overrideDescendants) {
            hasIconRightsOverDescendants.element = false
            return TraversalAction.CancelTraversal
        }
        return TraversalAction.ContinueTraversal
    }
}
