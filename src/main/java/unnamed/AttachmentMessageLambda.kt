/*
 * Handles one incoming attachment message while holding the shared new-message lock. It builds a
 * message entity from the raw payload table, then updates the conversation's unread count, last
 * message and badge, and may show an in-app notification. Only after that does it store the
 * message and refresh the chat and the launcher. Because withLock is inline, the early return for
 * an unknown chat still releases the lock.
 */
package unnamed

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import java.util.Hashtable

class AttachmentMessageLambda(
    private val controller: ChatController,
    private val messageTable: Hashtable<String, Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        ConversationRepository.getNewMessageAndMessageOperations().withLock {
            LiveChatUtil.log("WmsDelay, onAttachmentMessage released inside lock")
            controller.getChatIdFromPayload(messageTable).let { chatId ->
                val chatid = LiveChatUtil.getChatid(chatId)
                val chat = LiveChatUtil.getChat(chatid)
                // The entity is built before the chat null check, so chat may still be null when
                // it is passed here.
                val entity = MessageEntityFactory.createMessageEntity(messageTable, chatId, null, chat, 6)
                // A payload for a chat that is not stored locally only refreshes the launcher:
                // nothing is inserted, counted or notified.
                if (chat == null) {
                    LauncherManager.refreshLauncher(false)
                    return
                }
                // Messages from senders starting with "$" do not count as unread
                val unreadCountObj = entity.sender?.takeIf { !StringUtils2.startsWith(it, "$", false) }
                    ?.let { chat.unreadCount + 1 }
                // The count is non-null only when the sender counts as unread. For example, sender
                // "abc" on a chat with unread count 2 gives 3 and sets the badge to the current
                // unread-conversation count plus one, while sender "$x" gives null and leaves the
                // badge alone.
                if (unreadCountObj != null) {
                    LiveChatUtil.updateBadgeListener(NotificationUtils.countUnreadConversations() + 1)
                }
                val messageEntityMapper: Message =
                    entity.toMessage(ChatController.getApplication(), controller.getGson())

                if (chatid != null)
                    controller.getLocalDataSource().updateConversation(
                        chatid,
                        entity.time.serverTime,
                        unreadCount = unreadCountObj,
                        lastMessage = messageEntityMapper,
                        lastSyncTime = 0L,
                        lastReadTime = 0L,
                    )

                val displayName = fromJsonSafe(controller.getGson(), entity.displayName, DisplayName::class.java)

                val isNotificationNeeded = controller.isNotificationNeeded(entity, chat, true)
                if (isNotificationNeeded) {
                    // Video and image messages have their own strings and every other type uses
                    // the file string. A missing display name passes null as the format argument.
                    val text = when (messageEntityMapper.messageType) {
                        Message.Type.Video -> ChatController.getApplication().getString(R.string.livechat_notification_messages_shared_video, displayName?.text)
                        Message.Type.Image -> ChatController.getApplication().getString(R.string.livechat_notification_messages_shared_image, displayName?.text)
                        else -> ChatController.getApplication().getString(R.string.livechat_notification_messages_shared_file, displayName?.text)
                    }
                    controller.showInAppNotification(entity, text, messageTable, true)
                }

                // The message is inserted only after the conversation row and the notification
                // have been handled, and still inside the lock.
                controller.getMessageRepository()
                    .insertMessage(entity, false)
                controller.sendRefreshBroadcast(chatid, forceRefresh = false)
                LauncherManager.refreshLauncher(false)
            }

        }
    }

}
