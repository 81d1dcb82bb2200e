/*
 * Runs as a function of a TransactionScope. It sends raw UPDATE statements through meetingDao's
 * driver and follows each one with an H0 call that names its table set.
 */
package unnamed

// Puts the listed users on stage in list order, then moves every other user of the conference to the end.
class ForwardingAction(
    val userIds: List<String>,
    val client: MeetingsClient,
    val confId: String,
    val streamIds: List<String>,
) : (TransactionScope) -> Unit {
    override fun invoke(transaction: TransactionScope) {
        // streamIds is read at the same index as userIds, so it needs at least as many entries;
        // stage positions start at 1, so the third user gets 3.
        userIds.forEachIndexed { index, userId ->
            val queries = client.meetingDao
            val streamId = streamIds[index]
            (queries.driver as ru).d(
                1910912954,
                "UPDATE MeetingsMemberEntity SET stagePosition = ?, stageStreamId = ? WHERE confId = ? AND userId = ? AND viewType = 'user'",
                StagePositionBinder(index + 1L, streamId, confId, userId),
            )
            queries.H0(1910912954, StageUpdateTables)
        }
        val queries = client.meetingDao
        // arguments is the text placed after NOT IN and is sized by userIds.size;
        // ExcludedUsersBinder binds confId first, then the ids, to match the placeholder order.
        val arguments = MeetingsMemberQueries.x0(userIds.size)
        (queries.driver as ru).d(
            null,
            "UPDATE MeetingsMemberEntity SET stagePosition = 9999 WHERE confId = ? AND viewType = 'user' AND userId NOT IN " + arguments,
            ExcludedUsersBinder(confId, userIds),
        )
        queries.H0(2138597702, StageResetTables)
    }
}
