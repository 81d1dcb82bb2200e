/*
 * Walks the leaves of a binary tree from left to right, using an explicit stack of branch nodes.
 * The constructor descends the left spine to the first leaf. Each next() returns the current leaf,
 * then finds its successor by popping a branch, stepping into its right child and descending that
 * subtree's left spine. Empty leaves found this way are skipped, but the first leaf is taken
 * without that check.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TreeIterator
    implements Iterator
{

    /**
     * The leaf the next call returns; null once the walk is over.
     */
    public TreeNode.Leaf current;
    /**
     * Branches whose right subtree has not been visited yet; null when the root is itself a leaf.
     */
    public final ArrayDeque stack;

    @Override
    public final TreeNode.Leaf next()
    {
        TreeNode.Leaf leaf = current;
        if (leaf == null)
            throw new NoSuchElementException();
        TreeNode.Leaf nextLeaf;
        do
        {
            ArrayDeque arraydeque = stack;
            if (arraydeque == null || arraydeque.isEmpty())
            {
                nextLeaf = null;
                break;
            }
            TreeNode node;
            // For example, with root R(L1, B(L2, L3)): the constructor leaves R on the stack with
            // current L1. The next call pops R, steps to B, pushes it and lands on L2. The call
            // after pops B and lands on L3, which empties the stack.
            for (node = ((BranchNode)arraydeque.pop()).right; node instanceof BranchNode; node = ((BranchNode) (node)).left)
            {
                arraydeque.push((BranchNode)node);
            }

            nextLeaf = (TreeNode.Leaf)node;
        } while (nextLeaf.isEmpty());
        current = nextLeaf;
        return leaf;
    }

    @Override
    public final boolean hasNext()
    {
        return current != null;
    }

    @Override
    public final void remove()
    {
        // Removal is not supported, and any call throws.
        throw new UnsupportedOperationException();
    }

    public TreeIterator(TreeNode root)
    {
        if (root instanceof BranchNode)
        {
            BranchNode branch = (BranchNode)root;
            // Sized from the tree depth, since the stack only ever holds branches along one
            // root-to-leaf path.
            stack = new ArrayDeque(branch.getTreeDepth());
            stack.push(branch);
            TreeNode node;
            for (node = branch.left; node instanceof BranchNode; node = ((BranchNode) (node)).left)
            {
                stack.push((BranchNode)node);
            }

            // Every non-branch node is cast to Leaf, so a tree must contain only BranchNode and
            // Leaf nodes.
            current = (TreeNode.Leaf)node;
        } else
        {
            stack = null;
            current = (TreeNode.Leaf)root;
        }
    }
}
