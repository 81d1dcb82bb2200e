/*
 * Returns the TreeNode from a TypeKey and TreeNode pair, ignoring the key.
 */
package unnamed

object TreeNodePairSelector : Function1<Pair<TypeKey, TreeNode>, TreeNode> {
    override fun invoke(pair: Pair<TypeKey, TreeNode>): TreeNode {
        return pair.second
    }
}
