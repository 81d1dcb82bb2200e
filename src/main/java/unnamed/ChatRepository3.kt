/*
 * Forwards a chat-list request with optional paging arguments to the conversations repository and
 * returns its result unchanged.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat

public class ChatRepository3 public constructor(
    public val conversationsRepository: ConversationsRepository,
) {
    public suspend fun chatsWithDefaults(
        lastChatID: String?,
        count: Int? = null,
        lasMessageID: Long? = null,
        date: Long? = null,
        cliqUserID: SalesIQChat.Extras? = null,
    ): Any? {
        // The arguments are passed by position, so fetchChats must declare its parameters in this
        // same order.
        val response = conversationsRepository.fetchChats(
            lastChatID,
            count,
            lasMessageID,
            date,
            cliqUserID
        )
        return response
    }
}
