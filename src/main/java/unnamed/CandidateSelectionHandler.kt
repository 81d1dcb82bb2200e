/*
 * Takes a list of ICE candidates, a remove-old flag and a connection state, and hands all of them
 * to a SyncRequestCoroutine.
 */
package unnamed

class CandidateSelectionHandler(
    val owner: MeetingClientImpl,
    val tag: String,
    val source: Draft
) : Function3<List<@JvmSuppressWildcards IceCandidate>, Boolean, IceConnectionState, Unit> {
    override fun invoke(
        candidates: List<IceCandidate>,
        removeOldCandidates: Boolean,
        subCategory: IceConnectionState
    ) {
        // Launching on the owner's scope with the io dispatcher lets invoke return at once, while
        // the sync work runs off the caller's thread.
        CoroutineLauncher.launch(owner.scope, Dispatchers2.io, block = SyncRequestCoroutine(owner, tag, source, candidates, removeOldCandidates, subCategory, null))
    }
}
