/*
 * Sends a chat message through the message API for the portal's soid and the current chat id,
 * returning the resulting MessageEntity.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal
import kotlin.jvm.internal.Ref

internal class SendMessageLambda(
    private val chatMessageSender: ChatMessageSender,
    private val portal: Portal,
    private val chatId: Ref.ObjectRef<String>,
) {
    suspend operator fun invoke(
        clientId: String,
        message: String,
        replyMessageId: Long?
    ): MessageEntity {
        // chatId is read from the ObjectRef on each call, so a reassignment made after
        // construction is picked up.
        return chatMessageSender.messageApi.getMessage(portal.soid, chatId.element,replyMessageId,clientId,message)
    }
}
