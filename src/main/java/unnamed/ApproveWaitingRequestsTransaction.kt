/*
 * Used as a transaction body, it marks the waiting-room requests of the given user ids in one
 * conference as approved with one SQL update, then notifies the listeners of the affected tables.
 */
package unnamed

class ApproveWaitingRequestsTransaction(
    private val database: MeetingsClient,
    private val confId: String,
    private val userIds: List<String>,
) : (TransactionScope) -> Unit {
    override fun invoke(transaction: TransactionScope) {
        val participantDao = database.participantDao
        // One placeholder per user id for the IN clause
        val userIdArguments = ParticipantDao.createArguments(userIds.size)
        participantDao.driver.execute(
            null,
            "UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND userId IN $userIdArguments",
            ApproveWaitingRequestsBinder(confId, userIds)
        )
        // The notification comes after the update, so listeners re-read the approved rows.
        participantDao.notifyQueries(-1732384523, WaitingRequestTablesEmitter)
    }
}
