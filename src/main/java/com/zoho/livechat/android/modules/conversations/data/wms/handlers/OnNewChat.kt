package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.content.ContentValues
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.sync.withLock

import java.util.Hashtable

/**
 * A null table takes the lock and does nothing else.
 */
suspend fun onNewChat(chatHashTable: Hashtable<String, Any>?, handler: WmsConversationsEventsHandler) {
    MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
        chatHashTable?.let { mChatHashTable ->
            val chid = mChatHashTable["chid"]?.toString()
            // A missing or unparsable "intime" becomes 0. A missing state also becomes 0.
            val time = mChatHashTable["intime"].toString().toLongOrZero()
            val question = mChatHashTable["question"]?.toString()
            val state = (mChatHashTable["chat_status"] as? Hashtable<*, *>)?.get("state").toIntOrZero()
            val deptid = mChatHashTable["department_id"]?.toString()
            val visitid = mChatHashTable["visit_id"]?.toString()
            val rchatid = mChatHashTable["wms_chat_id"]?.toString()
            val mVid = mChatHashTable["conversation_id"]?.toString()
            val convid = mChatHashTable["ack_key"]?.toString()
            val values = ContentValues()
            // The chat is looked up by "ack_key". A match with a non-null chid updates that row;
            // otherwise a new conversation is built and synced.
            val chat = LiveChatUtil.getChatFromConvID(convid)
            if (chat != null && chid.isNotNull()) {
                values.put("DEPTID", deptid)
                values.put("VISITID", visitid)
                // For a stored chat with status 2, only the department and visit ids are
                // refreshed. Its chat ids, visitor id and status stay unchanged.
                if (chat.status != 2) {
                    values.put("CHATID", chid)
                    values.put("RCHATID", rchatid)
                    values.put("VISITORID", mVid)
                    values.put("STATUS", state)
                }
                // A missing "module" reads as "null", so neither comparison matches and neither
                // queue nor waiting-timer data is touched.
                if (mChatHashTable["module"].toString().equals("chat_queue", ignoreCase = true) || (mChatHashTable.containsKey("queue_type") && mChatHashTable["queue_type"].toString().equals("chat", ignoreCase = true))) {
                    MobilistenUtil.updateChatQueueDetails(chid, mChatHashTable)
                } else if (mChatHashTable["module"].toString().equals("addvisitor", ignoreCase = true) && LiveChatUtil.getEmbedWaitingTime() > 0) {
                    values.put("WAITING_TIMER_START_TIME", LDChatConfig.getServerTime())
                }
                // The row is matched by CONVID. With no application, nothing is written, but the
                // id update and refresh below still run.
                handler.application?.contentResolver?.update(ZohoLDContract.ChatConversation.contenturi, values, "CONVID=?", arrayOf(convid))
                if (chat.status != 2 && rchatid != null) {
                    // Messages stored under "temp_chid" are re-keyed to the chat's real ids.
                    MessagesUtil.updateChatIds("temp_chid", chid, rchatid)
                }
                if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                    LiveChatUtil.deleteTriggerChat()
                }
                handler.sendRefreshBroadCast(chid, null, false, false, rchatid, false)
            } else {
                val mChat: SalesIQChat
                if (!convid.isNullOrEmpty()) {
                    mChat = SalesIQChat(convid, chid, mVid, time, state)
                } else {
                    mChat = SalesIQChat(chid, mVid, time, state)
                }
                mChat.rchatid = rchatid
                mChat.visitid = visitid
                mChat.question = question
                mChat.lastmsgtime = LDChatConfig.getServerTime()
                if (mChatHashTable["module"].toString().equals("chat_queue", ignoreCase = true) || (mChatHashTable.containsKey("queue_type") && mChatHashTable["queue_type"].toString().equals("chat", ignoreCase = true))) {
                    // Queue data is attached only when the reported position is above zero.
                    if (mChatHashTable["current_position"].toIntOrZero() > 0) {
                        mChat.queueData = mChatHashTable
                        CursorUtility.syncConversation(mChat)
                    }
                } else if (mChatHashTable["module"].toString().equals("addvisitor", ignoreCase = true) && LiveChatUtil.getEmbedWaitingTime() > 0) {
                    mChat.waitingTimerStartTime = LDChatConfig.getServerTime()
                }
                CursorUtility.syncConversation(mChat)
                if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                    LiveChatUtil.deleteTriggerChat()
                }
                // The last flag is true when the queue cannot be shown.
                handler.sendRefreshBroadCast(chid, null, false, false, null, !mChat.canShowQueue())
                // Trigger departments are cleared only when a new conversation is created.
                LiveChatUtil.clearTriggerDepartments()
            }
        }
    }
}
