/*
 * Looks up a single stored message by combining the portal and chat fixed at construction with the
 * ids supplied on each call.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

class ChatMessageLoader2(
    private val conversationRepository: ConversationRepositoryImpl,
    private val portal: Portal,
    private val chatId: String
) : suspend (String, String, Long?) -> MessageEntity? {

    /**
     * `portal.soid` and `chatId` come first, then `id`, `cuid`, `localId`; a null `id` is passed
     * through unchanged.
     */
    override suspend fun invoke(cuid: String, localId: String, id: Long?): MessageEntity? {
        return conversationRepository
            .messagesRepository
            .getMessage(portal.soid, chatId, id, cuid, localId)
    }
}
