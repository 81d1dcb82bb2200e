package unnamed

/**
 * Closes a LayoutNode only when isOpen reports it open; other nodes are left alone.
 */
object StreamCloseLambda : Function1<LayoutNode, Unit> {
    override fun invoke(node: LayoutNode) {
        if (node.isOpen()) {
            node.close()
        }
    }
}
