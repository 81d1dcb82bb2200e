/*
 * Runs a parameterised existence check for whether a user is a call participant in a conference.
 * It also lets observers register on the member table, so listeners learn when that table changes
 * and can rerun the query.
 */
package unnamed

class MeetingParticipantQuery(
    val database: MeetingsMemberQueries,
    val confId: String,
    val userId: String,
    mapper: CursorPredicate,
) : ExecutableQuery(mapper) {

    /**
     * EXISTS returns one row holding 0 or 1. The argument 2 matches the two placeholders, which
     * QueryBinder fills from this query.
     */
    override fun execute(function: Function1<SqlCursor, QueryResult<Any?>>): CursorResult =
        (database.sqlDatabase as DatabaseDriver).mapQuery(
            -19638963,
            "SELECT EXISTS(SELECT 1 FROM MeetingsMemberEntity WHERE confId = ? AND role = 'CALL_PARTICIPANT' AND userId = ? LIMIT 1)",
            function,
            2,
            QueryBinder(this),
        )

    /**
     * bind and unbind must name the same table, so the observer added here is the one later
     * removed.
     */
    override fun bind(observer: ChannelSink) {
        (database.sqlDatabase as DatabaseDriver).addObserver(arrayOf("MeetingsMemberEntity"), observer)
    }

    override fun unbind(listener: ChannelSink) {
        (database.sqlDatabase as DatabaseDriver).removeObserver(arrayOf("MeetingsMemberEntity"), listener)
    }

    override fun toString(): String = "MeetingsMemberEntity.sq:isMemberAlreadyParticipant"
}
