/*
 * Applies a message-deletion update from a payload table to local storage and the UI. Under a
 * shared mutex it derives the chat id, msguid and msgid, and snapshots the stored message. It then
 * stamps the conversation and message with the payload time, writes the deleted flag and stops
 * playback of that message. Only when the snapshot was not already deleted does it reload the
 * entity and show an in-app notice with the deleted-message text.
 */
package unnamed

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.sync.withLock
import java.util.Hashtable

class MessageUpdateCoroutine(val chatController: ChatController, val messageTable: Hashtable<String, Any?>) {
    suspend fun run() {
        // Holding this lock keeps the read, update and re-read below from interleaving with other
        // message work, and the early return further down still releases it.
        MessageProcessingLock.getNewMessageAndMessageOperations().withLock {
            val convId = ChatController.getChatIdFromPayload(messageTable)
            val chatId = LiveChatUtil.getChatid(convId)
            // Each % becomes _, so "a%b" is looked up as "a_b", and this form is the key for every
            // later lookup and update.
            val msguid = messageTable.get("msguid")?.toString()?.replace("%", "_")
            val msgId = messageTable.get("msgid")?.toString()
            // chatid and msguid are needed to update the message in the db
            if (chatId != null && msguid != null) {
                val modifiedTime: Long = messageTable.get("time").toString().toLongValue()

                val messageLiveData = chatController.messageRepository.getMessage(
                    messageid = null,
                    chatId = chatId,
                    convid = convId,
                    msguid = msguid,
                    msgid = msgId
                )
                val msgData = messageLiveData.getValue() as MessageEntity?
                val oldMessage: Message? = msgData?.let { MessageEntityMapper.toMessage(it, ChatController.getApplication(), chatController.getGson()) }
                chatController.getLocalDataSource().updateConversation(chatId, modifiedTime)

                // A missing key yields the string "null", which parses as false, and only "true"
                // in any letter case gives true.
                val isDeleted: Boolean = messageTable.get("isdeleted").toString().toBoolean()
                chatController.messageRepository.updateDeletedStatus(
                    chatid = chatId,
                    msguid = msguid,
                    isdeleted = isDeleted,
                    updatedTime = modifiedTime,
                )

                val currentPlayingMsgUid =
                    MediaPlayerManager.playingMessageId
                if (currentPlayingMsgUid != null) {
                    // Playback is matched on msguid, the same key the database update uses.
                    if (currentPlayingMsgUid == msguid)
                        MediaPlayerManager.stop()
                }

                // oldMessage was read before the update, so this checks the prior state, and a
                // message that was already deleted raises no second notice.
                if (oldMessage?.isDeleted == true) {
                    return
                }

                val entity = chatController.messageRepository.getMessage(
                    messageid = null,
                    chatId = chatId,
                    convid = convId,
                    msguid = msguid,
                    msgid = msgId
                ).getValue() as MessageEntity?

                if (entity != null) {
                    chatController.showInAppNotification(entity,ChatController.getApplication().getString(R.string.mobilisten_this_message_has_been_deleted),messageTable,false)
                }
            }
        }
    }
}
