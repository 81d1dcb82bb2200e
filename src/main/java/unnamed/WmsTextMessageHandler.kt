/*
 * Processes one WMS text message table while holding the shared conversation-and-message lock. For
 * a non-bot sender it broadcasts an ontyping event and hands the table to proactive-message
 * handling. A bot message without msglist is stored as pending later, under the controller's
 * per-chat lock. A bot message with msglist is split into one copy of the table per entry. Those
 * copies are queued as pending when the referenced message is not found locally, and otherwise
 * dispatched by mtype.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Handles an incoming WMS text message while holding the conversation lock.
 */
class WmsTextMessageHandler(
    private val messageTable: Hashtable<String, Any?>,
    private val controller: ChatController
) {
    suspend fun handle() {
        // The lock covers the whole body, early returns included. Coroutines launched on appScope
        // below may run after it is released.
        ConversationLocks.getConversationAndMessage().withLock {
            LiveChatUtil.log("WmsDelay, onWmsTextMessage released inside lock")

            val sender = messageTable["sender"]?.toString()
            val messageChatId = controller.getChatIdFromPayload(messageTable)

            // For non-bot senders, local receivers get an ontyping event with typing false, then
            // the table is handled directly and msglist is never read.
            if (!LiveChatUtil.isBotSender(sender)) {
                val intent = Intent("receivelivechat").apply {
                    putExtra("message", "ontyping")
                    putExtra("typing", false)
                }

                LocalBroadcastManager.getInstance(ChatController.application).sendBroadcast(intent)
                controller.handleProactiveMessage(messageTable)
                return
            }

            val hasMsgList = messageTable.containsKey("msglist")
            if (hasMsgList.not()) {
                // With a null chat id, this message is dropped. Because the launched work can
                // outlive the outer lock, the insert is guarded by controller.withLock for that
                // chat instead.
                messageChatId?.let { _chatId ->
                    CoroutineScopes.appScope.launch {
                        controller.withLock(messageTable, _chatId) {
                            LiveChatUtil.log("WmsDelay, handle wms text msg inside lock uuid: ${messageTable["msguid"]}, msg: ${messageTable["msg"]}")
                            controller.messageRepository.insertBotMessageAsPending(ZohoLiveChat.Chat.getSalesIQChatId(_chatId), messageTable)
                            controller.handleProactiveMessage(messageTable)
                        }
                    }
                }
            } else {
                val msgId = messageTable["msgid"]?.toString()
                var isMessageNotFound = true
                // isMessageNotFound starts true, so a missing msgid or chat id sends every entry
                // to the pending list.
                if (msgId.isNullOrEmpty().not() && messageChatId != null) {
                    val result = controller.messageRepository.fetchMessage(
                        null,
                        chatId = messageChatId,
                        msgId = msgId,
                        null
                    )
                    isMessageNotFound = result.value == null
                }

                // A msglist that is not an ArrayList returns here, before any copy is made or the
                // defaults update runs.
                val actorMessageList = (messageTable["msglist"] as? ArrayList<*>) ?: return
                val pendingBotMessagesList = ArrayList<Hashtable<String, Any?>>()
                for (hashtablee in actorMessageList) {
                    val actorMessageMap = hashtablee as Hashtable<String, Any>

                    var cpyHashTable: Hashtable<String, Any?>? = null
                    try {
                        // Each entry gets its own copy of the whole table from a JSON round trip.
                        // The fields overwritten below then stay separate between entries and from
                        // messageTable.
                        cpyHashTable = (UtilityHelpers.parseJsonString(UtilityHelpers.toJsonString(messageTable)) as Hashtable<String, Any?>)
                    } catch (_: Exception) {
                    }

                    val tableToPass = cpyHashTable as Hashtable<String, Any?>

                    // Only these six keys differ between copies; other keys such as sender keep
                    // the outer table's value. For example, an entry's msgid replaces msgid in its
                    // own copy only.
                    tableToPass["meta"] = actorMessageMap["meta"]
                    tableToPass["msg"] = actorMessageMap["msg"]
                    tableToPass["mtype"] = actorMessageMap["mtype"]
                    tableToPass["time"] = actorMessageMap["time"]
                    tableToPass["msgid"] = actorMessageMap["msgid"]
                    tableToPass["msguid"] = actorMessageMap["msguid"]

                    // When the message is not found, every entry is collected as pending whatever
                    // its mtype, but only if a chat id exists. Otherwise the list stays empty.
                    if (isMessageNotFound) {
                        messageChatId?.let { it1 ->
                            pendingBotMessagesList.add(tableToPass)
                        }
                        continue
                    }
                    // mtype 12 is handled synchronously inside the lock, and mtype 20 is launched
                    // on appScope. Any other mtype is skipped.
                    val mtype = StringUtils.toInt(actorMessageMap["mtype"])

                    if (mtype == 12) {
                        controller.handleProactiveMessage(tableToPass)
                    } else if (mtype == 20) {
                        //Attachment message
                        CoroutineScopes.appScope.launch {
                            controller.handleAttachmentMessage(tableToPass)
                        }
                    }
                }
                // Runs after the loop even when the pending list is empty or the chat id is null.
                controller.updateMessageTablesWithDefaults(pendingBotMessagesList, messageChatId)
            }
        }
    }
}
