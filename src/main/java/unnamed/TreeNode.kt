/*
 * Mirrors an ItemCollection hierarchy as linked nodes: each node wraps one collection and creates
 * a child node per nested collection with itself as parent. root follows parent links up to the
 * node without one, and snapshot rebuilds an ItemCollection from the current children while
 * reusing this node's name, key, bounds, location and payload.
 */
package unnamed

class TreeNode(
    var parent: TreeNode?,
    data: ItemCollection
) {
    val data: ItemCollection
    val children: ArrayList<TreeNode>
    val sequence: kotlin.sequences.Sequence<TreeNode?>


    init {
        this.data = data

        val items = data.children
        val destination = ArrayList<TreeNode>(
            collectionSizeOrDefault(
                items,
                10
            )
        )

        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Construction recurses through the whole hierarchy at once, so each nesting level
            // adds a stack frame, as do root and snapshot.
            val element = TreeNode(this, item)
            destination.add(element)
        }


        this.children = CollectionUtils3.toArrayList(destination)
        val childItems = ChildItemsSequence(this, null)
        this.sequence = kotlin.sequences.sequence(childItems)
    }

    fun root(): TreeNode {
        val p = parent
        if (p == null) {
            return this
        }
        return p.root()
    }

    fun snapshot(): ItemCollection {
        val source = this.children
        val destination = ArrayList<ItemCollection>(collectionSizeOrDefault(source, 10))

        for (element in this.children) {
            destination.add(element.snapshot())
        }

        return ItemCollection(
            data.name,
            data.key,
            data.bounds,
            data.location,
            destination,
            data.payload
        )
    }


}
