/*
 * Reacts to a deleted chat message by updating local state in a fixed order. If the deleted
 * message was the chat's latest, the last-message summary is replaced with a deleted-message
 * placeholder. A cached attachment is removed and the chat window is told. Then a notification is
 * shown, the stored row is marked deleted and the chat operator is assigned at the deletion time.
 */
package com.zoho.salesiq.pexhandlers.processors.mtype

import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.pexhandlers.core.MtypeProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import unnamed.AppUtils
import unnamed.FileDownloadThread
import unnamed.TranslationManager

/**
 * Handles message deletion: updates last message info, deletes the cached file, shows a notification,
 * marks the message as deleted in the DB and assigns the chat operator.
 */
class MessageDeletionProcessor : MtypeProcessor {
    override fun process(message: Hashtable<*, *>) {
        // time is the deletion time and defaults to 0. It feeds deleted_time, the DB update and
        // operator assignment, while origin_time supplies the cache key, the notification time and
        // the summary timestamp.
        val time = AppUtils.toLongOrZero(message["time"])
        var chid = ""
        if (message.containsKey("chid")) {
            chid = AppUtils.toUnescapedString(message["chid"])
        }
        // origin_time equal to lmsgtime means the deleted message was the chat's latest, so only
        // then is the summary replaced. sender and dname must both be present to fill it.
        if (message.containsKey("origin_time") && message.containsKey("lmsgtime")
            && AppUtils.toUnescapedString(message["origin_time"]) == AppUtils.toUnescapedString(message["lmsgtime"])
            && message.containsKey("sender") && message.containsKey("dname")
        ) {
            // The summary keeps the sender and display name but swaps the text for the localized
            // deleted-message string and adds deleted_time.
            val deletedTime = Hashtable<String, Any>().apply {
                put("msg", SalesIQApplication.getAppContext().getString(R.string.siq_deleted_message))
                put("sender", AppUtils.toUnescapedString(message["sender"]))
                put("dname", AppUtils.toUnescapedString(message["dname"]))
                put("deleted_time", time)
            }
            CursorUtility.insertLastMessageInfo(chid, HttpDataWraper.getString(deletedTime), AppUtils.toLongOrZero(message["origin_time"]))
        }

        var msguid = AppUtils.toUnescapedString(message["msguid"])
        // MessageEditProcessor applies the same % to _ substitution to msguid before its DB
        // update, so both lookups use one form.
        msguid = msguid.replace("%", "_", false)

        val msgHashtable = message["msg"]
        if (msgHashtable is Hashtable<*, *>) {
            // Only file messages clear the cache and notify the chat window; origin_time 1200 with
            // fileId 77 gives the key 1200_77.
            if (message.containsKey("origin_time") && msgHashtable.containsKey("fileId")) {
                FileDownloadThread.deleteCachedFile(message["origin_time"].toString() + "_" + msgHashtable["fileId"].toString())
                BroadcastHelper.chatWindow("message_deletion", 1) {
                    putExtra("chat_id", chid)
                    putExtra("message_uid", msguid)
                }
            }
        }
        // The notification is raised for every deletion, with empty text and the DeletedText type,
        // whether or not a file was involved.
        TranslationManager.showMessageNotification(
            chid,
            AppUtils.toUnescapedString(message["sender"]),
            AppUtils.toUnescapedString(message["dname"]),
            "",
            AppUtils.toLongOrZero(message["origin_time"]),
            msguid,
            MessageType.DeletedText
        )
        MessagesUtil.updateDeletedMessageInDb(chid, msguid, time)
        // The conversations helper is fetched from the application-level Hilt entry point on each
        // call.
        val convJavaHelper = EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
            .conversationsJavaHelper()

        convJavaHelper.assignChatOperator(time, chid)
    }
}
