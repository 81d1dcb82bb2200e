/*
 * Merges one chat payload, given as a Hashtable, into the local chat store while holding the
 * conversationAndMessage lock. It reads the payload fields by key and looks for an existing chat,
 * first by the ack_key conversation id and then by chid. If no chat is found, or chid is missing,
 * it builds and syncs a new SalesIQChat, sends a refresh broadcast and drops the chat's convID
 * from the trigger_departments preference. Otherwise it updates the matching content-provider row,
 * the trigger state and the repository chat ids, then broadcasts. A null table leaves everything
 * unchanged.
 */
package unnamed

import android.content.ContentValues
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.HashMap
import java.util.Hashtable
import kotlinx.coroutines.sync.withLock

class ChatHashTableSync(
    private val chatHashTable: Hashtable<String, Any?>?,
    private val controller: ChatController
) {
    suspend operator fun invoke() {
        ThemeTokens.conversationAndMessage.withLock {
            // Returning here exits the withLock block, which still releases the lock.
            val chatData = chatHashTable ?: return
            val chatId = chatData["chid"]?.toString()
            // A missing intime reaches toLongSafe as the text "null", because toString on a null
            // value gives that.
            val create_intime = StringUtils.toLongSafe(chatData["intime"].toString())
            val question = chatData["question"]?.toString()
            val status = chatData["chat_status"]
            // chat_status must be a nested Hashtable; for any other type the cast gives null and
            // state comes from toIntSafe(null).
            val chatstatus = (status as? Hashtable<String, Any?>)?.get("state")
            val state = StringUtils.toIntSafe(chatstatus)
            val departmentId = chatData["department_id"]?.toString()
            val visitorId = chatData["visit_id"]?.toString()
            val rchatid = chatData["wms_chat_id"]?.toString()
            val meuid = chatData["conversation_id"]?.toString()
            val convId = chatData["ack_key"]?.toString()
            val values = ContentValues()
            val chat: SalesIQChat? =
                LiveChatUtil.getChatFromConvID(convId) ?: LiveChatUtil.getChat(chatId)
            // A payload without a type defaults to a plain Chat.
            val chattype = chatData["type"]?.let { SalesIQChat.a.from(it.toString()) }
                ?: SalesIQChat.a.Chat
            // A new chat is built even when a stored chat was found, if chid is null.
            if (chat == null || chatId == null) {
                // With a null or empty ack_key, the constructor without a conversation id is used.
                val chat1: SalesIQChat = if (convId.isNullOrEmpty()) {
                    SalesIQChat(chatId, meuid, create_intime, state, chattype)
                } else {
                    SalesIQChat(convId, chatId, meuid, create_intime, state, chattype)
                }
                chat1.rchatid = rchatid
                chat1.visitid = visitorId
                chat1.question = question
                chat1.lastmsgtime = TimeUtil.now()
                // A queue payload has module "chat_queue" or queue_type "chat", case ignored; a
                // missing module becomes "null" and matches neither.
                val isQueue = chatData["module"].toString()
                        .equals("chat_queue", ignoreCase = true) || (chatData.containsKey("queue_type")
                        && chatData["queue_type"].toString()
                        .equals("chat", ignoreCase = true))
                // The waiting timer starts only for non-queue "addvisitor" payloads, and only
                // while the configured waiting time is positive.
                if (!isQueue && chatData["module"].toString().equals(
                        "addvisitor",
                        ignoreCase = true
                    ) && LiveChatUtil.getChatWaitingTime() > 0
                ) {
                    chat1.waitingTimerStartTime = TimeUtil.now()
                }
                if (isQueue) {
                    // The payload is kept as queueData only for a positive position; position 3
                    // stores it, while 0 or an unparsable value does not.
                    val posqueue = StringUtils.toIntSafe(chatData["current_position"])
                    if (posqueue > 0) {
                        chat1.queueData = chatData
                        ConversationSync.syncConversation(chat1)
                    }
                }
                ConversationSync.syncConversation(chat1)
                if (LiveChatUtil.isMultipleChatsDisabled()) {
                    if (LiveChatUtil.isTriggerChatAvailable()) {
                        LiveChatUtil.deleteTriggerChat()
                    }
                }
                // The seventh argument is true when the new chat cannot show its queue.
                ChatController.sendRefreshBroadcast(
                    controller,
                    chatId,
                    null,
                    null,
                    false,
                    null,
                    !chat1.canShowQueue(),
                    62
                )
                // The preference is rewritten only when the stored JSON yields a map; with a null
                // map it is left untouched.
                if (PreferenceStore.preferences() != null) {
                    val editor = PreferenceStore.preferences().edit()
                    val triggerDeptJson =
                        PreferenceStore.preferences().getString("trigger_departments", null)
                    val map = SdkUtils.fromJsonSafe(
                        MessageExtrasMapper.JsonSerializer,
                        triggerDeptJson, HashMap::class.java
                    ) as HashMap<String, Any?>?
                    if (map != null) {
                        map.remove(chat1.convID)
                        editor.putString(
                            "trigger_departments",
                            MessageExtrasMapper.JsonSerializer.toJson(map)
                        )
                        editor.apply()
                    }
                }
            } else {
                // DEPTID and VISITID are written for every stored chat; the id columns and STATUS
                // are skipped when its status is 2.
                values.put("DEPTID", departmentId)
                values.put("VISITID", visitorId)
                if (chat.status != 2) {
                    values.put("CHATID", chatId)
                    values.put("RCHATID", rchatid)
                    values.put("VISITORID", meuid)
                    values.put("STATUS", state)
                }
                // Queue payloads are only logged here and write no column; addvisitor payloads set
                // the timer column under the same waiting-time rule as new chats.
                if (chatData["module"].toString().equals("chat_queue", ignoreCase = true) ||
                    (chatData.containsKey("queue_type") && chatData["queue_type"].toString()
                            .equals("chat", ignoreCase = true))
                ) {
                    ErrorLogger.logChatQueue(chatId, chatData)
                } else if (chatData["module"].toString().equals(
                        "addvisitor",
                        ignoreCase = true
                    ) && LiveChatUtil.getChatWaitingTime() > 0
                ) {
                    values.put(
                        "WAITING_TIMER_START_TIME",
                            TimeUtil.now()
                    )
                }
                // The row is matched by CONVID against the found chat's conversation id.
                ChatController.getApplication().contentResolver
                    ?.update(
                        ChatContentUri.CONTENT_URI,
                        values,
                        "CONVID=?",
                        arrayOf(chat.convID)
                    )
                // The trigger state moves to the new chatId only while it is enabled and points at
                // this chat's chid.
                if (PreferenceStore.triggerState().isEnabled && PreferenceStore.triggerState().chid == chat.chid) PreferenceStore.updateTriggerState(
                    chatId,
                    true
                )
                // Guarded by the same status check as the id columns, and it also needs a non-null
                // rchatid.
                if (chat.status != 2 && rchatid != null) {
                    controller.configHolder.value.chatRepository().updateChatIds(
                        "temp_chid",
                        null,
                        null,
                        chatId,
                        rchatid
                    )
                }
                if (LiveChatUtil.isMultipleChatsDisabled()) {
                    if (LiveChatUtil.isTriggerChatAvailable()) {
                        LiveChatUtil.deleteTriggerChat()
                    }
                }
                // Unlike the new-chat broadcast, this one passes rchatid and a fixed false.
                ChatController.sendRefreshBroadcast(
                    controller,
                    chatId,
                    null,
                    null,
                    false,
                    rchatid,
                    false,
                    94
                )
            }
        }
    }
}
