/*
 * Removes a user from the conversation linked to a chat in the current portal, then sends a local
 * broadcast. If no conversation id can be found, it returns without deleting anything.
 */
package unnamed

class MemberDeletedNotifier(
    private val owner: ConversationsJavaHelper,
    private val chatId: String,
    private val userId: String
) {
    suspend operator fun invoke() {
        val portalName = AppUtils.getCurrentPortal()
        val getConversationIdForChatId =
            owner.conversationIdUseCase.getConversationIdForChatId(portalName, chatId)
        // A failed lookup and a null id are handled the same way: nothing is deleted and nothing
        // is sent.
        val conversationId = getConversationIdForChatId.getOrNull() ?: return
        val deleteParticipant = owner.deleteParticipantUseCase.deleteParticipant(
            conversationId,
            AppUtils.getCurrentPortal(),
            userId
        )
        // The broadcast is sent only when the delete reports success.
        if (deleteParticipant.isSuccess) {
            deleteParticipant.getOrNull()
            val intent = UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
            CommonUtils2.sendLocalBroadcast(intent, "operation", "member_deleted", "chid", chatId)
                .sendBroadcast(intent)
        }
    }
}
