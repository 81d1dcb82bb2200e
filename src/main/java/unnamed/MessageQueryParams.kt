/*
 * Holds the nullable chat id, conversation id, uvid, chat type and translation status for a
 * message query.
 */
package unnamed

data class MessageQueryParams(
    val chatId: String?,
    val conversationId: Long?,
    val uvid: String?,
    val chatType: Int?,
    val translationStatus: MessageState?,
)
