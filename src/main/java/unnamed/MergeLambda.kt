/*
 * Runs the wrapped snapshot factory, then adds the created snapshot's id to the open snapshots set
 * while holding the registry lock, and returns the snapshot.
 */
package unnamed

class MergeLambda(private val block: (SnapshotInvalidSet) -> SnapshotType) : Function1<SnapshotInvalidSet, SnapshotType> {
    public override fun invoke(p1: SnapshotInvalidSet): SnapshotType {
        return block(p1).also { createdSnapshot ->
            synchronized(ListenerRegistry.lock) {
                ListenerRegistry.openSnapshots = ListenerRegistry.openSnapshots.withId(createdSnapshot.snapshotId());
            }
        }
    }
}
