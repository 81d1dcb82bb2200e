/*
 * Forwards a message send to MessageRepository2, reordering the arguments into the repository's
 * order. Chat and conversation ids come first, then the JSON payload, portal, file and edit,
 * trigger and parent ids. Every optional argument defaults to null, and isPrivate defaults to
 * false.
 */
package unnamed

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.common.entities.Portal
import java.io.File

class MessageSender6(private val messageRepository: MessageRepository2) {
    suspend fun sendMessage(portal: Portal,senderId: String,chatId: Long,conversationId: Long,senderName: String, message: String,file: File? = null,mimeType:String? = null,editConversationId: Long? = null,locale: String? = null,jsonObject: JsonObject? = null,duration: String? = null,triggerId: Long? = null,parentId: Long? = null,extraInfo: String? = null,fileName: String? = null,extraMetadata: String? = null,isPrivate: Boolean = false) =
        messageRepository.sendMessage(chatId,conversationId,jsonObject,portal,file,editConversationId,triggerId,parentId,senderId,senderName,message,mimeType,fileName,locale,duration,extraInfo,extraMetadata,isPrivate)
}
