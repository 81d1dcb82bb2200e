/*
 * Function object that sets a layout node's seen flag to true.
 */
package unnamed

object MarkSeenAction : (LayoutNode) -> Unit {
    override fun invoke(node: LayoutNode) {
        node.seen = true
    }
}
