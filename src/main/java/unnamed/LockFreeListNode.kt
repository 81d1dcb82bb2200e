package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LockFreeListNode(prev: LinkedSegment?) {

    @Volatile private var `_next$volatile`: Any? = null

    @Volatile private var `_prev$volatile`: Any? = prev

    /**
     * Drops the back reference. unlink then leaves a null prev as null.
     */
    fun clearPrev() { prevUpdater.set(this, null) }

    fun unlink() {
        // getNext is null both when no next is set and when it holds the REMOVED marker.
        if (getNext() == null) return // fast path -- already unlinked
        retry@ while (true) { // lock-free loop on node's prev/next
            // skip removed predecessors
            var pred = prevUpdater.get(this) as LockFreeListNode?
            while (pred != null && pred.isRemoved()) pred = prevUpdater.get(pred) as LockFreeListNode?
            var next = getNext()!!
            // Stops at a removed node that has no successor.
            while (next.isRemoved()) next = next.getNext() ?: break // skip removed nodes
            // link next.prev -> pred, unless next.prev was already cleared
            while (true) {
                val nextPrev = prevUpdater.get(next) as LockFreeListNode?
                val newPrev = if (nextPrev == null) null else pred
                // A prev that was already cleared stays null instead of being relinked to pred.
                if (prevUpdater.compareAndSet(next, nextPrev, newPrev)) break
            }
            if (pred != null) nextUpdater.set(pred, next)
            // then test if next or pred were removed and try to correct damage
            if (next.isRemoved() && next.getNext() != null || (pred != null && pred.isRemoved())) continue@retry
            return
        }
    }

    fun getNext(): LockFreeListNode? {
        val next = nextUpdater.get(this)
        return if (next === REMOVED) null else next as LockFreeListNode?
    }

    // true if node was removed
    abstract fun isRemoved(): Boolean

    companion object {
        /**
         * The field names must match the backing fields exactly, and those fields must stay
         * volatile, or newUpdater throws when the class initializes.
         */
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LockFreeListNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode::class.java, Any::class.java, "_next\$volatile")

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<LockFreeListNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode::class.java, Any::class.java, "_prev\$volatile")
    }
}
