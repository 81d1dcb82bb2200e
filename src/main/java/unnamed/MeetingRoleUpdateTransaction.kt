/*
 * Inside a transaction, sets role CALL_PARTICIPANT for the listed users of one conference. Primary
 * and secondary admins and rows whose viewType is not user are left unchanged. Afterwards the DAO
 * is notified of the change.
 */
package unnamed

internal class MeetingRoleUpdateTransaction(
    private val client: MeetingsClient,
    private val confId: String,
    private val userIds: List<String>
) : Function1<TransactionScope<Int>, Unit> {
    override operator fun invoke(transaction: TransactionScope<Int>) {

        val dao = client.meetingDao
        val id = confId
        val ids = userIds

        // The placeholder count must equal ids.size so each bound user id fills exactly one ? in
        // the IN clause.
        val placeholders = PlayerWrapper.placeholderArgs(size = ids.size)

        val scope = dao.database

        (scope as SqlDatabase).query(
            parameterCount = null,
            sql = (("UPDATE MeetingsMemberEntity " +
                    "SET role = 'CALL_PARTICIPANT' " +
                    "WHERE confId = ? " +
                    "AND userId IN ") +
                    placeholders + " " +
                    "AND viewType = 'user' " +
                    "AND role != 'CALL_PRIMARY_ADMIN' " +
                    "AND role != 'CALL_SECONDARY_ADMIN'"),
            binders = StatementBinder(id, ids)
        )

        dao.notifyChange(
            -1590400857,
            EmptyCallback.INSTANCE
        )
    }
}
