/*
 * Fetches one message through chatMessageSender's messageApi using the portal's soid and the chat
 * id held in a shared Ref. The caller's JWT, message id and optional birth time are passed along.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal
import kotlin.jvm.internal.Ref

class PortalMessageFetcher2(
    private val chatMessageSender: ChatMessageSender,
    private val portal: Portal,
    private val chatId: Ref.ObjectRef<String>
) : suspend (String, String, Long?) -> MessageEntity? {

    override suspend operator fun invoke(
        jwt: String,
        messageId: String,
        birthTime: Long?
    ): MessageEntity? {
        // chatId.element is read at call time, so it reflects the latest value written to the
        // shared Ref.
        return chatMessageSender.messageApi.getMessage(
            portal.soid,
            chatId.element,
            birthTime,
            jwt,
            messageId
        )
    }
}
