/*
 * Captures a tree node's config together with the ids of the node's children that the given lookup
 * contains, keeping child order.
 */
package unnamed;

import java.util.List;

public final class NodeSnapshot {
    public final LayoutScopeImpl config;
    public final IdSet filtered;

    public NodeSnapshot(TreeNode treeNode, IdLookup idLookup) {
        this.config = treeNode.config;
        // The set's capacity is the full child count, an upper bound on how many ids can pass the
        // filter.
        this.filtered = new IdSet(TreeNode.children(4, treeNode).size());
        List children = TreeNode.children(4, treeNode);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            TreeNode child = (TreeNode) children.get(i);
            if (idLookup.contains(child.id)) {
                this.filtered.add(child.id);
            }
        }
    }
}
