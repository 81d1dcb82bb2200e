/*
 * Sends the items as ICE candidates for the client's current meeting, tagged with a category id
 * computed from the stored connection state.
 */
package unnamed

class SubmitEntriesAction(
    private val request: MeetingClientImpl,
    private val target: Draft,
    private val items: List<*>,
    private val privacy: Boolean,
    private val timeout: IceConnectionState
) {
    suspend fun execute() {
        val remoteApi = request.remoteApi
        // Throws if no meeting id is set.
        val id = request.meetingState.meetingId!!
        val target = target
        val items = items
        val categoryId = Utf8Processor.getCategoryId(timeout)

        remoteApi.sendIceCandidates(id, target, items, true, privacy, categoryId)
    }
}
