/*
 * Collects the participant IDs of a conversation in the current portal as strings.
 */
package unnamed

class ParticipantIdsFetcher(
    private val conversationId: Long,
    private val chatId: String?,
    private val conversationsJavaHelper: ConversationsJavaHelper
) {

    suspend fun fetch(): ArrayList<String> {
        // Resolve the conversation ID from the chat ID when none was given
        val resolvedConversationId = if (conversationId == 0L && chatId != null) {
            // A failed or null lookup leaves the ID at 0, and that 0 is still passed to the
            // participant load.
            conversationsJavaHelper.getConversationIdForChatId.getConversationId(AppUtils.getCurrentPortal(), chatId).getOrNull() ?: 0L
        } else {
            conversationId
        }

        val participantIds = ArrayList<String>()
        val result = conversationsJavaHelper.getParticipants.loadConversations(AppUtils.getCurrentPortal(), resolvedConversationId)
        // A failed load returns an empty list rather than throwing.
        if (result.isSuccess) {
            result.getOrNull()?.forEach { participant ->
                participantIds.add(participant.id.toString())
            }
        }
        return participantIds
    }
}
