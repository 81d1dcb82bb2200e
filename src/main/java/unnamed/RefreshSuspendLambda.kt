/*
 * Reads the room id, user ids and stream ids, then runs the forwarding action on the app
 * dispatcher, and a null room id throws.
 */
package unnamed

class RefreshSuspendLambda(
    private val session: MeetingClientImpl,
    private val request: SdpOffer
) {
    suspend fun invokeSuspend() {
        val repository = session.repository
        val activeRoomId = session.meetingState.roomId!!
        val selfIds = request.userIds
        val acceptedIds = request.streamIds
        CoroutineLauncher.withContext(
            AppCoroutineDispatchers.dispatcher,
            ForwardingSuspendAction(repository, selfIds, activeRoomId, acceptedIds, null)
        )
    }
}
