/*
 * Passes a typing event's chid, text, sender and display name to TranslationManager, then cancels
 * that chat's timer before asking the chat window to rebuild its menu.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import java.util.Hashtable
import unnamed.ChatDbQueries
import unnamed.AppUtils
import unnamed.TranslationManager

/**
 * Handles typing messages for a chat and refreshes the chat window's options menu.
 */
class TypingProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        val msgObject = message["msg"] as? Hashtable<*, *> ?: return
        val chid = AppUtils.toUnescapedString(msgObject["chid"])
        val sender = AppUtils.toUnescapedString(msgObject["sender"])
        val msg = AppUtils.toUnescapedString(msgObject["msg"])
        val name = AppUtils.toUnescapedString(msgObject["dname"])
        TranslationManager.handleTypingMessage(chid, msg, sender, name)
        ChatDbQueries.cancelTimer(chid)

        // The broadcast carries, under cuid, the conversation id looked up from chid rather than
        // the chid itself.
        BroadcastHelper.chatWindow("invalidateoptionsmenu", 1) {
            putExtra("cuid", ChatDbQueries.lookupConversationId(chid))
        }
    }
}
