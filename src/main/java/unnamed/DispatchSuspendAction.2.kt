package unnamed

internal class DispatchSuspendAction(
    private val source: MeetingsClient,
    private val chatId: String,
    private val messageId: String,
    private val callback: ViewType,
) {
    /**
     * Bundles the client, ids and callback into one request for the meeting DAO.
     */
    suspend operator fun invoke() {
        dispatch(source.meetingDao, MeetingDispatchRequest(source, chatId, messageId, callback))
    }
}
