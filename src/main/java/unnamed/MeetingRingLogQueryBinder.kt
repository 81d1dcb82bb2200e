/*
 * Binds the query's message time, conf id and user id to statement indexes 0, 1 and 2.
 */
package unnamed

class MeetingRingLogQueryBinder(val query: MeetingRingLogQuery) : Function1<SqlStatement, Unit> {
    override operator fun invoke(statement: SqlStatement) {
        with(statement) {
            bindLong(0, query.messageTime)
            bindString(1, query.confId)
            bindString(2, query.userId)

        }

    }

}
