/*
 * Applies an edit pushed for a chat message. Third-party updates and payloads whose msg is not a
 * list are dropped, and only the first list entry is used. A file edit is rebuilt to hold just the
 * parsed attachment and any comment. A text edit may refresh the last-message summary and always
 * raises a notification. Past the guards, the DB row is updated and the chat operator is assigned
 * at the edit time.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.pexhandlers.MyServiceChatHandler
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import unnamed.AppUtils
import unnamed.TranslationManager

/**
 * Handles message edits: updates message in DB and last message info, and assigns chat operator.
 */
class MessageEditProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        val thirdPartyUpdate = message["is_third_party_update"] as? Boolean
        if (thirdPartyUpdate == true) return
        if (!message.containsKey("msg") || message["msg"] !is ArrayList<*>) return

        val msgObjects = message["msg"] as ArrayList<*>
        val chid: String = if (message.containsKey("chid")) {
            AppUtils.toUnescapedString(message["chid"])
        } else ""
        // Only index 0 is read, so any further entries in the list are ignored.
        if (msgObjects.isEmpty() || msgObjects[0] !is Hashtable<*, *>) return

        val msgObject = msgObjects[0] as Hashtable<*, *>
        if (!msgObject.containsKey("msg")) return

        @Suppress("UNCHECKED_CAST")
        val innerMsg = msgObject["msg"] as Hashtable<Any, Any>
        // The translation is taken from meta first so that both the summary and the DB update
        // receive it. It stays null when there is no meta.
        val translatedMessage = if (innerMsg.containsKey("meta")) {
            TranslationManager.getTranslatedMessage(innerMsg["meta"])
        } else null
        val newMsg: String
        // newMsgTime stays 0 when innerMsg has no msg, and that 0 reaches the DB update and
        // operator assignment.
        var newMsgTime: Long = 0
        if (innerMsg.containsKey("msg")) {
            val msgContent = innerMsg["msg"]
            newMsgTime = AppUtils.toLongOrZero(innerMsg["time"])
            if (msgContent is Hashtable<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val fileMsg = msgContent as Hashtable<Any, Any>
                val fileHt = MyServiceChatHandler.getFileAttachmentHashTable(fileMsg)
                var comment: String? = null
                if (fileMsg.containsKey("comment")) {
                    comment = fileMsg["comment"].toString()
                }
                // fileMsg is the same map object held in innerMsg, so this rewrites the payload in
                // place. The attachment and comment are read before clear empties the map. For
                // example, a map with file fields and comment hi becomes one with file set to the
                // parsed attachment and comment hi.
                fileMsg.clear()
                fileMsg["file"] = fileHt
                if (comment != null) {
                    fileMsg["comment"] = comment
                }
                newMsg = HttpDataWraper.getString(fileMsg)
            } else {
                newMsg = msgContent.toString()
                // msgTime is the original message's time and is used for the summary timestamp and
                // the notification. newMsgTime is the edit time.
                val msgTime = AppUtils.toLongOrZero(message["origin_time"])
                // The summary is rewritten only when this entry is flagged as the chat's last
                // message and carries time, sender and dname.
                if (msgObject.containsKey("islastmsgid") && AppUtils.toBooleanOrFalse(msgObject["islastmsgid"])
                    && innerMsg.containsKey("time")
                    && innerMsg.containsKey("sender") && innerMsg.containsKey("dname")
                ) {
                    val editTime = Hashtable<String, Any>().apply {
                        put("msg", newMsg)
                        put("sender", AppUtils.toUnescapedString(innerMsg["sender"]))
                        put("dname", AppUtils.toUnescapedString(innerMsg["dname"]))
                        if (translatedMessage != null) {
                            put("translated_message", translatedMessage)
                        }
                        put("edited_time", newMsgTime)
                    }
                    CursorUtility.insertLastMessageInfo(chid, HttpDataWraper.getString(editTime), msgTime)
                }
                // A notification is raised for every text edit, whether or not the summary
                // changed. File edits raise none.
                TranslationManager.showMessageNotification(
                    chid,
                    AppUtils.toUnescapedString(innerMsg["sender"]),
                    AppUtils.toUnescapedString(innerMsg["dname"]),
                    newMsg,
                    msgTime,
                    AppUtils.toUnescapedString(innerMsg["msguid"]).replace("%", "_"),
                    MessageType.Text
                )
            }
        } else {
            newMsg = ""
        }
        // msguid stays empty when absent, and % becomes _ before the update, matching
        // MessageDeletionProcessor.
        var msguid = ""
        if (innerMsg.containsKey("msguid")) {
            msguid = AppUtils.toUnescapedString(innerMsg["msguid"])
        }

        MessagesUtil.updateEditedMessageInDb(
            chid,
            msguid.replace("%", "_"),
            newMsg,
            translatedMessage,
            newMsgTime
        )

        // Operator assignment uses the edit time, or 0 when the entry had no content.
        EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
            .conversationsJavaHelper()
            .assignChatOperator(newMsgTime, chid)
    }
}
