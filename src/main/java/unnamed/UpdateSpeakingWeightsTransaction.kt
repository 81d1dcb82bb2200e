/*
 * Marks the listed users of one conference as speaking and raises each one's audioWeight by 1 in a
 * single UPDATE on user-type member rows, then calls observeTables on the DAO.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UpdateSpeakingWeightsTransaction(
    val database: MeetingsClient,
    val confId: String,
    val userIds: List<String>
) : Lambda<Unit>(1), Function1<TransactionScope, Unit> {
    override fun invoke(transaction: TransactionScope) {
        val meetingDao = database.meetingDao
        val placeholders = MeetingDao.placeholderArgs(userIds.size)
        val sqliteDb = meetingDao.delegate as SqliteDatabase
        // The statement has one ? for confId before the IN list, so StatementBinder4 must bind
        // confId first and then one value per user id, matching the placeholders built from
        // userIds.size.
        val sql = "UPDATE MeetingsMemberEntity SET audioWeight = audioWeight + 1, " +
                "speaking = 1 WHERE confId = ? AND viewType = 'user' " +
                "AND userId IN $placeholders"
        val stmt = StatementBinder4(confId, userIds)
        sqliteDb.query(
            null,
            sql,
            stmt
        )
        meetingDao.observeTables(
            -226650704,
            SpeakingWeightsResult.INSTANCE
        )
    }
}
