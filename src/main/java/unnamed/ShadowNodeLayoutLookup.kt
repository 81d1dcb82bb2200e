/*
 * Maps a NodeLayoutInfo to the shadow-node pairs stored under its layout node's key. A layout node
 * that is not a Version is looked up with a null key, and a missing entry gives an empty list.
 */
package unnamed

import kotlin.Pair

class ShadowNodeLayoutLookup(private val shadowNodesWithLayoutInfo: Map<Version, List<Pair<Version, NodeLayoutInfo>>>) :
    Function1<NodeLayoutInfo, List<Pair<Version, NodeLayoutInfo>>> {
    override fun invoke(treeNode: NodeLayoutInfo): List<Pair<Version, NodeLayoutInfo>> {
        val node = treeNode.node.layoutNode as? Version
        return shadowNodesWithLayoutInfo[(node as TreeNode?)?.getNodeKey()] ?: emptyList()
    }
}
