/*
 * Clears a node's needsReset flag and leaves nodes already cleared untouched.
 */
package unnamed

object FlagResetLambda: (FlaggedNode) -> Unit {
    override fun invoke(node: FlaggedNode) {
        if (node.needsReset) {
            node.needsReset = false
        }
    }
}
