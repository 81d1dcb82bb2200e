/*
 * Runs inside a transaction to set one member's role in a conference, then notifies the queries
 * that read MeetingsMemberEntity so that observers reload.
 */
package unnamed

class MeetingRoleUpdateAction(
    val database: MeetingDatabase,
    val role: MeetingRole,
    val conferenceId: String,
    val userId: String
) : Function1<TransactionScope, Unit> {
    override fun invoke(p1: TransactionScope) {
        val meetingDao = database.meetingDao
        val role = role
        val conferenceId = conferenceId
        val userId = userId
        (meetingDao.driver as DatabaseDriver).execute(
            1852430183,
            "UPDATE MeetingsMemberEntity SET role = ? WHERE confId = ? AND viewType = 'user' AND userId = ?"
        ) {
            // Bindings are zero-based and follow the placeholders in order: the role encoded by
            // roleAdapter, then the conference id, then the user id; only rows whose viewType is
            // 'user' change.
            bindString(0, meetingDao.roleAdapter.encode(role))
            bindString(1, conferenceId)
            bindString(2, userId)
        }
        meetingDao.notifyQueries(1852430183) { emit -> emit("MeetingsMemberEntity") }
    }
}
