/*
 * Drains an ApplyManager's queued local insertions and removals. It clears the pending flag, walks
 * the paired node and key lists and gathers every attached consumer they affect into one set. It
 * empties the queues and then calls onLocalsChanged on each gathered consumer.
 */
package unnamed

class FlushPendingLambda(private val owner: ApplyManager) : () -> Unit {
    override fun invoke() {
        val removedKeys = owner.removedKeys
        val removedNodes = owner.removedNodes
        val insertedKeys = owner.insertedKeys
        // The flag is reset before any list is read.
        owner.updatePending = false

        // The set removes duplicates, so a consumer reached through both an insertion and a
        // removal is notified only once.
        val hashSet = HashSet<LocalConsumerNode>()
        val insertedNodes = owner.insertedNodes
        val insertedElements = insertedNodes.elements
        val insertedCount = insertedNodes.size

        // Index i pairs insertedNodes[i] with insertedKeys[i]; both lists must have the same
        // length and order.
        for (i1 in 0 until insertedCount) {
            val node = insertedElements[i1] as sb8
            val key = insertedKeys.elements[i1] as LocalKey
            val e = node.G.e
            // Detached nodes are skipped, but their entries are still cleared below.
            if (e.attached) {
                ApplyManager.collectAffected(e, key, hashSet)
            }
        }
        insertedNodes.clear()
        insertedKeys.clear()

        val removedElements = removedNodes.elements
        val removedCount = removedNodes.size
        for (i in 0 until removedCount) {
            val removed = removedElements[i] as LocalConsumerNode
            val key = removedKeys.elements[i] as LocalKey
            if (removed.attached) {
                ApplyManager.collectAffected(removed, key, hashSet)
            }
        }
        removedNodes.clear()
        removedKeys.clear()
        // All four lists are already empty when the callbacks run.
        for (consumer in hashSet) {
            consumer.onLocalsChanged()
        }
    }
}
