/*
 * Handles an incoming info message for a chat. It acts only when ctype is 4, the chat type parsed
 * from chid is 1 and the msg map's mode counts as a chat action. In that case it stores the msg
 * map as an Info message and records it as the chat's last message. It then flags the chat unread
 * if another chat is on screen, and notifies the chat window.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import unnamed.ChatDbQueries
import unnamed.AppUtils

class InfoMessageProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        val ctype = AppUtils.toIntOrZero(message["ctype"])
        val chid = message["chid"].toString()
        val ctypeValue = ChatDbQueries.parseChatType(chid)

        // Both checks must hold, so a ctype of 4 with a chid that parses to any other chat type
        // stores nothing.
        if (ctype == 4 && ctypeValue == 1) {
            val msgData = message["msg"] as? Hashtable<*, *> ?: return
            val mode = msgData["mode"] as? String

            if (!ChatDbQueries.isChatAction(mode)) return

            // A missing time turns into the text null here, and toLong then throws
            // NumberFormatException.
            val chatTime = msgData["time"].toString().toLong()

            MessagesUtil.insertMessageObject(
                HttpDataWraper.getString(msgData), chid, "", "",
                chatTime, MessageType.Info, "", null, null,
                message["msguid"] as? String, null, null, null, null, null
            )

            // Update last message info
            CursorHelper.insertLastMsg(chid, msgData, chatTime)

            // Update unread status if not in current chat
            if (ChatTranscriptFragment.getCurrentCHID() != chid) {
                ChatDbQueries.updateUnreadStatus(1, chid)
            }

            // ctypeValue is always 1 at this point, because this branch runs only for that value.
            BroadcastHelper.chatWindow("infomsg", ctypeValue) {
                putExtra("chid", chid)
            }
        }
    }
}
