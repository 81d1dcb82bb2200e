/*
 * Suspend callback that wraps the meeting's repository, its meeting id and siqid in a
 * ClearSessionBlock for kmi.Z; a null meeting id throws.
 */
package unnamed

class ClearSessionLambda(
    private val repository: MeetingClientImpl,
    private val siqid: String,
) : suspend (qv3) -> Unit {
    override suspend fun invoke(scope: qv3) {
        val sessionRepository = repository.repository
        val meetingId = repository.meetingState.id!!
        kmi.Z(ai4.b, ClearSessionBlock(sessionRepository, false, meetingId, siqid, null))
    }
}
