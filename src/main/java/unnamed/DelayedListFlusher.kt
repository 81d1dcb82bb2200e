package unnamed

import kotlinx.coroutines.delay

/** Waits a second, then reports the pending candidates to the callback and clears them. */
class DelayedListFlusher(val target: CallConnectionManager) {

    /**
     * Candidates added during the one-second delay are included in the same report as those
     * already pending.
     */
    suspend fun flush() {
        delay(1000L)
        target.pendingCandidates?.let { candidates ->
            target.statsCallback?.invoke(
                candidates.map { it.sdp },
                target.isRenegotiating,
                target.sessionInfo
            )
        }
        target.pendingCandidates?.clear()
    }
}
