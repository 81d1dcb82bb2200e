/*
 * Query that reads the ringing flag of one 'user' row in MeetingsMemberEntity, matched by
 * conference and user id. bind and unbind attach a listener to that table and detach it again, so
 * changes to the table can reach the listener.
 */
package unnamed

class MeetingsRingingQuery(
    private val database: MeetingsMemberQueries,
    private val confId: String,
    private val userId: String,
    mapper: CursorBooleanMapper
) : AbstractTransformer<Boolean>(mapper) {
    override fun <T : Any> queryRinging(mapper: (SqlCursor) -> CursorResult<T>): CursorResult<T> {
        // The two ? placeholders match parameters = 2. Index 0 is bound to confId and index 1 to
        // userId.
        return this.database.sqlDatabase.mapQuery(
            identifier = 1148375720,
            sql = "SELECT ringing FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = 'user'",
            mapper = mapper,
            parameters = 2
        ) {
            bindString(0, confId)
            bindString(1, userId)
        }
    }

    override fun bind(listener: ChannelSink) {
        this.database.sqlDatabase.addObserver(arrayOf("MeetingsMemberEntity"), listener
        )
    }

    /**
     * This must use the same table name as bind, or the listener stays registered.
     */
    override fun unbind(listener: ChannelSink) {
        this.database.sqlDatabase.removeObserver(arrayOf("MeetingsMemberEntity"),
            listener
        )
    }

    override fun toString(): String {
        return "MeetingsMemberEntity.sq:isMeetingsMemberRinging"
    }
}
