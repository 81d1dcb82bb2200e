/*
 * Forwards id and type to the messageSender of the given repository, cast back to
 * MessageRepository7 on each call.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message

class MessageSender4(
    messagesRepository: MessageRepository7,
) {
    val repository: MessagesDataSource = messagesRepository

    suspend fun sendMessage(id: String, type: Message.f): Any? =
        (repository as MessageRepository7).messageSender.send(id, type)
}
