/*
 * Predicate over FocusTargetNode that returns true for every node it is given.
 */
package unnamed

import kotlin.jvm.internal.Ref

class HoverIconPredicate(
    private val hoverIconModifierNode: Ref.ObjectRef<FocusTargetNode>
): (FocusTargetNode) -> Boolean {
    override fun invoke(focusTargetNode: FocusTargetNode): Boolean {
        return true
    }
}
