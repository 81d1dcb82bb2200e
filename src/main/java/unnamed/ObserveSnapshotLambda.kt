/*
 * Starts observing a node with the owner's snapshot observer and a ScrollDeltaAction, but only
 * when the node is in its own entries.
 */
package unnamed

class ObserveSnapshotLambda(
    private val owner: SnapshotOwner,
) : Function1<SnapshotNode, Unit> {
    operator override fun invoke(state: SnapshotNode) {
        if (state in state.entries) {
            owner.host.snapshotObserver.observe(
                state,
                owner.observed,
                ScrollDeltaAction(state, owner)
            )
        }
    }
}
