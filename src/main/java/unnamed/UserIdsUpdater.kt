/*
 * For each user id, cancels and forgets any job already tracked for that id. It then launches a
 * new io job that loads the user's participant and permission data and throws if that load fails.
 * Afterwards it registers all the ids as attendees on io, waits for that call, and passes the ids
 * to the connection state. A null id list skips all of this.
 */
package unnamed

internal class UserIdsUpdater(
    private val repository: MeetingClientImpl,
    private val request: RTCPMeetingsMediaData
) {

    suspend operator fun invoke() = request.userIds?.let { userIds ->
        val session = repository
        // A repeated id cancels the job started for its earlier occurrence, so userJobs keeps only
        // one job per id.
        userIds.forEach { userOid ->
            val state = session.meetingState
            val existingJob = state.userJobs[userOid]
            if (existingJob != null) {
                existingJob.cancel()
                state.userJobs.remove(userOid)
            }
            val job =
                CoroutineLauncher.launch(session.scope, CoroutineDispatchers.io) {
                    session.repository.loadParticipantAndPermissionData(
                        session.meetingState.sessionId!!,
                        userOid
                    ).getOrThrow()
                }
            state.userJobs[userOid] = job
        }
        val attendeeRepository = session.repository
        val sessionId = session.meetingState.sessionId!!
        CoroutineLauncher.withContext(CoroutineDispatchers.io) {
            attendeeRepository.registerAttendees(sessionId, userIds)
        }
        session.meetingState.connectionState.update(null, userIds)
    }
}
