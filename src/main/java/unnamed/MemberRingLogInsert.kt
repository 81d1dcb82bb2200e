/*
 * Inserts one ring-log row for a conference member through the user DAO's driver, then notifies
 * the ring-log query keys under the same identifier.
 */
package unnamed

/**
 * Inserts a member ring log row and notifies the queries that read the ring log.
 */
internal class MemberRingLogInsert(
    private val database: MeetingsClient,
    private val confId: String,
    private val userId: String,
    private val ringing: Boolean,
    private val messageTime: Long,
) : Function1<TransactionWithoutReturn, Unit> {

    override fun invoke(transaction: TransactionWithoutReturn) {
        val userDao = database.userDao
        // With INSERT OR IGNORE, a row that conflicts with an existing one leaves the table
        // unchanged. The notification below still runs in that case.
        userDao.driver.execute(
            -397909739,
            "INSERT OR IGNORE INTO MeetingsMemberRingLogEntity(\n    pkId,\n    confId,\n    userId,\n    ringing,\n    messageTime\n) VALUES (?, ?, ?, ?, ?)",
            MemberRingLogBinder(confId, userId, ringing, messageTime),
        )
        userDao.notifyQueries(-397909739, MemberRingLogQueryKeys)
    }
}
