/*
 * Visitor lambda for hover icon nodes that records a hovered node into a shared reference, which
 * the caller reads once the traversal ends.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Remembers the first hovered node; always answers true.
class HoverIconNodeFinder(
    private val hoverIconModifierNode: Ref.ObjectRef<HoverIconModifierNode>,
) : Lambda<Boolean>(1), (HoverIconModifierNode) -> Boolean {

    override fun invoke(node: HoverIconModifierNode): Boolean {
        // Because of the null check, hovered nodes seen later never overwrite the one already
        // stored.
        if (hoverIconModifierNode.element == null && node.isHovered) {
            hoverIconModifierNode.element = node
        }
        return true
    }
}
