package unnamed

// Yields the node itself, then every item of each child's sequence.
class ChildItemsSequence(private val node: TreeNode) : Sequence<TreeNode> {
    override fun iterator(): Iterator<TreeNode> = iterator {
        yield(node)
        // Each child's sequence is drained fully before the first descendant is yielded.
        val descendants = ArrayList<TreeNode>()
        for (child in node.children) {
            descendants.addAll(child.sequence)
        }
        for (item in descendants) {
            yield(item)
        }
    }
}
