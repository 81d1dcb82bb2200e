/*
 * Binds repository, portal and chat id, so a call needs only session id, message id and time, and
 * it suspends in getMessage with portal.soid.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

class MessageFetchLambda2(private val messageApi: MessagesRepository, private val portal: Portal, private val chatId: String) {
    operator suspend fun invoke(sessionId: String?, messageId: String?, time: Long?): MessageEntity = messageApi.getMessage(portal.soid, chatId, time, sessionId, messageId)
}
