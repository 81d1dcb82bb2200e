/*
 * Stores waiting requests: each insert writes or replaces a WaitingRequestMemberEntity row, then
 * notifies listeners under the same query id.
 */
package unnamed

class WaitingRequestDao(
    database: SqlDatabase,
    val waitingRequestStore: RtcObserver
) :
    PlayerWrapper(database, 13) {

    /**
     * INSERT OR REPLACE overwrites a row that collides on a unique key instead of failing.
     */
    fun insertWaitingRequest(
        confId: String,
        userId: String,
        requestType: MeetingPermission,
        addedTime: Long
    ) {
        (database as SqlDatabase).query(
            580682044,
            "INSERT OR REPLACE INTO WaitingRequestMemberEntity(\n    pkId,\n    confId,\n    userId,\n    requestType,\n    addedTime\n) VALUES (?, ?, ?, ?, ?)",
            SqlBindLambda(confId, userId, this, requestType, addedTime)
        )
        // The notification follows the write, so listeners on WaitingRequestMemberEntity see the
        // new row.
        notifyQueries(580682044) { emit ->
            emit("WaitingRequestMemberEntity")
        }
    }
}
