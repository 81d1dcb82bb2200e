/*
 * Suspending callable that runs an UpdateRecordTransaction for the origin timestamp and meeting id
 * on the client's room DAO.
 */
package unnamed

class FlowCollectLambda2(
    private val client: MeetingsClient,
    private val originTs: String,
    private val meetingId: String
) {
    suspend operator fun invoke() {
        ThemeUtils.runInTransaction(
            client.roomDao,
            UpdateRecordTransaction(client, originTs, meetingId)
        )
    }
}
