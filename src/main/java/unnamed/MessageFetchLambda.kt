/*
 * Adapts the sender's message API into a suspend function that fetches one message by uid, id and
 * time, within the fixed portal's soid and chat id.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

class MessageFetchLambda(private val sender: ChatMessageSender,
                          private val portal: Portal,
                          private val chatId: String) : suspend (String?, String?, Long?) -> MessageEntity? {
    override suspend fun invoke(uid: String?, id: String?, time: Long?): MessageEntity? {
        return sender.messageApi.getMessage(portal.soid, chatId, time, uid, id)
    }
}
