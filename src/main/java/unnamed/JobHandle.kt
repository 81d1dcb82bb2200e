/*
 * A node tied to one JobSupport that is either the job's whole state or an entry in its lock-free
 * node list. The job reference is lateinit and must be set before parent, dispose or toString are
 * used. dispose picks its removal path from the job's current state and retries compare-and-set
 * loops instead of locking.
 */
package unnamed

abstract class JobHandle : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    lateinit var job: JobSupport

    open val parent: Job
        get() = job

    abstract val isTerminal: Boolean

    final override val isActive: Boolean
        get() = true

    final override val list: NodeList?
        get() = null

    /**
     * Detaches this node from its job: resets the job's state when this node is the whole
     * state, or unlinks it from the job's node list otherwise.
     */
    final override fun dispose() {
        val jobSupport = job
        while (true) {
            val stateUpdater = JobSupport.a
            val state = stateUpdater.get(jobSupport)
            // When the state is not a handle, this node can only be found in an incomplete state's
            // list; any other state leaves nothing to remove.
            if (state !is JobHandle) {
                if (state is Incomplete && state.list != null) {
                    while (true) {
                        val nextUpdater = LockFreeLinkedListNode.a
                        val next = nextUpdater.get(this)
                        // A successor already wrapped in Removed, or a link back to itself, ends
                        // the call with nothing changed.
                        if (next is Removed) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        next as LockFreeLinkedListNode
                        val removedRefUpdater = LockFreeLinkedListNode.c
                        var removed = removedRefUpdater.get(next) as Removed?
                        if (removed == null) {
                            removed = Removed(next)
                            removedRefUpdater.set(next, removed)
                        }
                        do {
                            // Swinging next to the wrapper marks this node removed; the loop
                            // retries only while the successor is unchanged, otherwise the outer
                            // loop rereads it.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                next.e()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            if (state !== this) {
                return
            }
            do {
                // When this node is the sole state it is replaced by EMPTY_ACTIVE; a lost race
                // rereads the state from the top.
                if (stateUpdater.compareAndSet(jobSupport, state, EMPTY_ACTIVE)) {
                    return
                }
            } while (stateUpdater.get(jobSupport) === state)
        }
    }

    abstract fun handleException(exception: Throwable)

    final override fun toString(): String =
        "${javaClass.getSimpleName()}@${ArrayUtils.hexAddress(this)}[job@${ArrayUtils.hexAddress(job)}]"

}
