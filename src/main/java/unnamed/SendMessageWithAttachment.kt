/*
 * Forwards its arguments to the shared handler's send, with null in the fifth slot and the file,
 * if present, wrapped in a one-element list.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

suspend fun sendMessageWithAttachment(
    acknowledgementKey: String?,
    chatId : String?,
    visitorId : String?,
    clientMessageId : String?,
    message : String?,
    messageType : Message.f?,
    attachment : Message.Attachment?,
    extras : Message.Extras?,
    file : File?
) {
        HandlerImpl.INSTANCE.value.send(acknowledgementKey, chatId, visitorId, clientMessageId , null , message, messageType, attachment, extras, file?.let { listOf(it) })
}
