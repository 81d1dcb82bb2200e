/*
 * Handles an end-of-chat event that arrives as a raw message table. A leave-support event for a
 * chat id found in the cache's FAQ ids closes that chat. An event with ctype 4, on a chat whose id
 * parses to type 1, becomes an info message instead: its payload text is replaced, it is stored as
 * a message and as the chat's last message, the chat is marked unread when it is not on screen,
 * and the chat window is notified.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.wms.common.HttpDataWraper
import unnamed.ChatDbQueries
import unnamed.ArticlesAndFaqsCache
import unnamed.AppUtils
import java.util.Hashtable
import com.zoho.salesiq.R

class VisitorEndChatProcessor : MtypeProcessor {

    override fun process(message: Hashtable<*, *>) {
        val ctype = AppUtils.toIntOrZero(message["ctype"])
        val chatId = message["chid"].toString()
        val chatTypeFromId = ChatDbQueries.parseChatType(chatId)

        val moduleName = AppUtils.toUnescapedString(message["module"])
        // Only a "leavesupport" event for a chat id listed in the cache's faqIds goes to
        // closeChat (as the legacy handler does), then returns early. No info message is stored for it. Other
        // modules, or ids not in faqIds, fall through to the checks below.
        if ("leavesupport" == moduleName) {
            val articlesAndFaqsCache = ArticlesAndFaqsCache.getInstance()
            if (articlesAndFaqsCache.faqIds.contains(chatId)) {
                val conversationsJavaHelper = EntryPointAccessors.fromApplication(
                    SalesIQApplication.getAppContext(),
                    SiqSharedEntryPoint::class.java
                ).conversationsJavaHelper()
                conversationsJavaHelper.closeChat(chatId)
                return
            }
        }

        // Both checks must pass. ctype comes from the message fields, while the chat type is
        // parsed from the chat id itself.
        if (ctype.toInt() == 4 && chatTypeFromId == 1) {
            val msg = message["msg"] as Hashtable<Any, Any>
            // The time field is parsed with toLong, so a missing or non-numeric time throws a
            // NumberFormatException.
            val ts = msg["time"].toString().toLong()
            val actionName = msg["mode"] as? String
            // The server text is overwritten with the localized visitor-ended string before
            // serializing. Both the stored info row and the last-message entry carry that text.
            msg["msg"] = SalesIQApplication.getAppContext().getString(R.string.visitor_ended_chat)

            // Nothing is stored or broadcast unless isChatAction accepts the mode. A missing or
            // non-string mode arrives here as null.
            if (ChatDbQueries.isChatAction(actionName)) {
                MessagesUtil.Companion.insertMessageObject(
                    HttpDataWraper.getString(msg),
                    chatId,
                    "",
                    "",
                    ts,
                    MessageType.Info,
                    "",
                    null,
                    null,
                    message["msguid"] as? String,
                    null,
                    null,
                    null,
                    null,
                    null
                )
                CursorHelper.insertLastMsg(chatId, msg, ts)

                // The chat is flagged unread only when the transcript screen is not currently
                // showing this chat.
                if (ChatTranscriptFragment.getCurrentCHID() != chatId) {
                    ChatDbQueries.updateUnreadStatus(1, chatId)
                }

                // Sent after the database writes, with the chat id as the chid extra.
                BroadcastHelper.chatWindow("infomsg", chatTypeFromId) {
                    putExtra("chid", chatId)
                }
            }
        }
    }
}
