/*
 * A transaction body that sets the given users to CALL_PARTICIPANT in one conference with a raw
 * SQL update, then notifies the DAO's queries.
 */
package unnamed

class UpdateMeetingRolesTransaction(
    val database: MeetingsClient,
    val confId: String,
    val userIds: List<String>
) : (TransactionScope) -> Unit {
    override fun invoke(scope: TransactionScope) {
        val meetingDao = database.meetingDao
        // One placeholder is made per user id, so the IN list has the same number of entries as
        // the ids bound by ParameterBinder.
        val placeholders = PlayerWrapper.placeholderArgs(userIds.size)
        val driver = meetingDao.delegate as SqlDatabase
        // Only rows with viewType 'user' change, and rows whose role is CALL_PRIMARY_ADMIN or NONE
        // keep their role.
        val sql =
            "UPDATE MeetingsMemberEntity SET role = 'CALL_PARTICIPANT' WHERE confId = ? AND userId IN $placeholders AND viewType = 'user' AND role != 'CALL_PRIMARY_ADMIN' AND role != 'NONE'"
        userIds.size
        driver.execute(null, sql, ParameterBinder(confId, userIds))
        // Notify listeners of the tables touched by this update
        meetingDao.notifyQueries(1096784012, MeetingsMemberTables)
    }
}
