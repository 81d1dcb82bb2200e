/*
 * Queues a change set on owner.pendingChanges with a compare-and-set loop. The slot holds null,
 * one set or a list of sets in arrival order. After a successful swap, the owner's scheduler gets
 * a QueueDrainLambda if ObserverQueue.drainChanges returns true.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ObserverNotifier(private val owner: ObserverQueue) : Function2<Set<Any>, SnapshotManager2, Unit> {
    override fun invoke(set: Set<Any>, snapshot: SnapshotManager2) {
        val pending: AtomicReference<Any?> = owner.pendingChanges
        while (true) {
            val current = pending.get()
            // Merge the new change set with whatever is already queued
            val next: Collection<*> = if (current == null) {
                set
            } else if (current is Set<*>) {
                // A single queued set becomes a two-element list with the older set first.
                ListFactory.listOfArray(arrayOf<Set<*>>(current, set))
            } else if (current is List<*>) {
                // The new set goes after the already queued ones.
                CollectionUtils3.concat(current, ListFactory.singletonList(set))
            } else {
                FailureReporter.reportError("Unexpected notification")
            }

            // A failed swap retries with the same next while the slot still holds current; once
            // another thread changes the slot, the outer loop rebuilds next from the new value.
            do {
                if (pending.compareAndSet(current, next)) {
                    if (ObserverQueue.drainChanges(owner)) {
                        owner.scheduler.invoke(QueueDrainLambda(
                            owner
                        ))
                    }

                    return
                }
            } while (pending.get() === current)
        }
    }

}
