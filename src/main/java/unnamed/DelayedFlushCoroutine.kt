/*
 * After a one-second pause, passes the SDP strings of the owner's pending candidates to its
 * handler, with isConnecting and currentCategory, then empties the pending list.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedFlushCoroutine(val owner: AudioEngine) {

    suspend fun flush() {
        delay(1000)
        owner.pendingCandidates?.let { candidates ->
            owner.handler?.let { handler ->
                val candidatesDescription = ArrayList<String?>(candidates.size)
                for (candidate in candidates) {
                    candidatesDescription.add(candidate.sdp)
                }
                handler.invoke(
                    candidatesDescription,
                    owner.isConnecting,
                    owner.currentCategory
                )
            }
        }
        // Runs even when handler is null, so those candidates are dropped without being reported.
        owner.pendingCandidates?.clear()
    }
}
