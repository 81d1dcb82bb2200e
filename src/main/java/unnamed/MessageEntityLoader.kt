/*
 * Loads one message entity by passing mid, srid and the optional srtsec, together with the
 * portal's soid and the stored chat id, to the message API.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

internal class MessageEntityLoader(
    private val chatMessageSender: ChatMessageSender,
    private val portal: Portal,
    private val chatId: String
) {

    suspend operator fun invoke(
        mid: String,
        srid: String,
        srtsec: Long?
    ): MessageEntity? {
        return chatMessageSender.messageApi.getMessage(portal.soid, chatId, srtsec, mid, srid)

    }
}
