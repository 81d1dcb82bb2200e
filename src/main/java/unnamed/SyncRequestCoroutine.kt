/*
 * Sends the stored ICE candidates through the repository's remote API, tagged with a category id
 * derived from the deadline state.
 */
package unnamed

class SyncRequestCoroutine(
    private val repository: MeetingClientImpl,
    private val key: String,
    private val request: Draft,
    private val items: List<*>,
    private val forceSync: Boolean,
    private val deadline: IceConnectionState,
) {
    suspend fun run() {
        val categoryId = Utf8Processor.getCategoryId(deadline)
        // The fourth argument is always false here; only forceSync varies per instance.
        repository.remoteApi.sendIceCandidates(key, request, items, false, forceSync, categoryId)
    }
}
