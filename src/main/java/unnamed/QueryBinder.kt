/*
 * Binds the query's confId and userId as string arguments 0 and 1 of a statement.
 */
package unnamed

class QueryBinder(val binding: MeetingParticipantQuery) : (SqlStatement) -> Unit {

    override fun invoke(statement: SqlStatement) {
        statement.bindString(0, binding.confId)
        statement.bindString(1, binding.userId)
    }

}
