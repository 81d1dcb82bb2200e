/*
 * Routes one incoming text-message payload while holding the shared conversation-and-message
 * mutex. Non-bot messages trigger a "receivelivechat" broadcast that turns typing off, then go to
 * the handler as a single text message. Bot payloads without "msglist" go to onBotMessage. Bot
 * payloads with a list are expanded into one payload per entry, which are either batched or
 * dispatched one by one by type.
 */
package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.wms.common.HttpDataWraper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.toIntOrZero

import java.util.ArrayList
import java.util.Hashtable

import kotlinx.coroutines.sync.withLock

internal class OnWmsTextMessageBlock(
    private val messageTable: Hashtable<String, Any>,
    private val handler: WmsConversationsEventsHandler
) {
    suspend fun run() {
        // Other code that locks this same mutex cannot run while the local message lookup and the
        // handler calls below are in progress.
        MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
            val sender = messageTable["sender"]?.toString()
            val chid = messageTable["chid"]?.toString()

            if (!LiveChatUtil.isBotSender(sender)) {
                handler.application?.let { application ->
                    LocalBroadcastManager.getInstance(application)
                        .sendBroadcast(Intent("receivelivechat").apply {
                            putExtra("message", "ontyping")
                            putExtra("typing", false)
                        })
                }

                handler.onTextMessage(messageTable)
                return@withLock
            }

            // A bot payload without a list is handled only when it carries a chid; otherwise
            // nothing happens.
            if (!messageTable.containsKey("msglist")) {
                chid?.let {
                    handler.onBotMessage(messageTable, it)
                }
                return@withLock
            }

            val msgId = messageTable["msgid"]?.toString()
            // When the referenced message is not stored locally, the list is forwarded as one batch of bot messages
            val noOldFollowingMessage = when {
                msgId.isNullOrEmpty() || chid == null -> true

                else -> {
                    handler.messagesLocalDataSource
                        .getMessage(null, null, chid, msgId)
                        .data == null
                }
            }

            (messageTable["msglist"] as? ArrayList<Hashtable<String, Any>>)?.apply {
                val messages = arrayListOf<MutableMap<String, Any?>>()

                forEach { message ->
                    (HttpDataWraper.clone(messageTable) as Hashtable<String, Any?>).apply {
                        put("meta", message["meta"])
                        put("msg", message["msg"])
                        put("mtype", message["mtype"])
                        put("time", message["time"])
                        put("msgid", message["msgid"])
                        put("msguid", message["msguid"])

                        if (noOldFollowingMessage) {
                            chid?.let { messages.add(this) }
                        } else {
                            // Entries are sent one at a time by mtype: 12 goes as text and 20 as
                            // an attachment. Any other type is skipped, including a missing one,
                            // which is read as 0.
                            when (message["mtype"].toIntOrZero()) {
                                12 -> handler.onTextMessage(this)
                                20 -> handler.onAttachmentMessage(this)
                            }
                        }
                    }
                }

                // When entries were sent one at a time, the list is still empty, so this call
                // receives no messages.
                handler.onBotMessages(messages, chid)
            }
        }
    }

}
