/*
 * A mutable snapshot nested in a parent MutableSnapshot that applies its changes into that parent.
 * Construction calls parent.k(), and the notified flag ensures parent.l() runs at most once,
 * whether through dispose or a successful apply. Optimistic merges are computed outside
 * ListenerRegistry.lock. The merge into the parent and the moving of ids happen inside the lock.
 */
package unnamed

class ChildSnapshot(
    id: Long,
    invalid: IdSet,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
    val parent: MutableSnapshot
) : MutableSnapshot(id, invalid, readObserver, writeObserver) {
    /**
     * Set by whichever of dispose or apply first calls parent.l(), so a later call skips it.
     */
    var notified = false

    init {
        parent.k()
    }

    override fun dispose() {
        if (!c) {
            super.dispose()
            if (!notified) {
                notified = true
                parent.l()
            }
        }
    }

    override fun apply(): ApplyResult {
        // If the parent has n or c set, the apply fails before anything is merged.
        if (parent.n || parent.c) return ApplyFailure(this)
        val previousModified = i
        val previousId = b
        // Optimistic merges are computed only when a modified set exists, before the lock is
        // taken.
        val optimisticMerges = previousModified?.let {
            ListenerRegistry.computeOptimisticMerges(parent.g(), this, parent.d())
        }

        synchronized(ListenerRegistry.lock) {
            ListenerRegistry.checkSnapshot(this)
            if (previousModified != null && previousModified.size != 0) {
                val applyResult = z(
                    parent.g(),
                    previousModified,
                    optimisticMerges,
                    parent.d()
                )
                // A failed merge returns here, before any parent state has been changed.
                if (applyResult != ApplySuccess) return applyResult

                val parentModified = parent.x()
                if (parentModified != null) {
                    parentModified.addAll(previousModified)
                } else {
                    // The parent takes over this snapshot's modified set.
                    parent.C(previousModified)
                    // The child drops its reference once the parent holds the set.
                    i = null
                }
            } else {
                a()
            }

            if (parent.g() < previousId) {
                parent.v()
            }
            val merged = parent.d().clear(previousId)
            val appliedSet = merged.andNot(k)
            parent.r(appliedSet)
            parent.A(previousId)

            val pinnedId = d
            // Reset to -1 so the pinned id moves to the parent only once.
            d = -1
            if (pinnedId >= 0) {
                // Grows the parent's l array by one slot holding the pinned id.
                parent.l = parent.l.copyOf(parent.l.size + 1).also { it[it.size - 1] = pinnedId }
            }

            parent.B(k)
            if (l.isNotEmpty()) {
                // When the parent's array is empty, the child's array is used as is.
                parent.l = if (parent.l.isNotEmpty()) parent.l + l else l
            }
        }

        n = true

        if (!notified) {
            notified = true
            parent.l()
        }

        return ApplySuccess
    }
}
