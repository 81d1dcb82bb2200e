/*
 * Writes rows into ZohoLDProvider's two tables through the app's ContentResolver, using the URIs
 * that ZohoLDProvider.attachInfo stores in ZohoLDContract. syncConversation copies one SalesIQChat
 * into a set of column values, then updates the matching row and inserts only when the update
 * touched nothing. insertPushNotification adds a row on every call, with no lookup. Both go
 * through the provider's insert and update, so observers of these URIs hear of each write.
 */
package com.zoho.livechat.android.provider

import android.content.ContentResolver
import android.content.ContentValues
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.ZohoLDContract.ConversationColumns
import com.zoho.livechat.android.provider.ZohoLDContract.PushNotificationColumns

/**
 * Writes of the chat library's older store (ZohoLDProvider).
 */
object CursorUtility {

    /**
     * Stores the conversation: the row with its chat id (or, before it has one, its
     * acknowledgement key) is updated, and a new row is added when there is none. Nothing is
     * written before the library holds the Application.
     */
    @JvmStatic
    fun syncConversation(chat: SalesIQChat) {
        // The resolver comes from the Application that MobilistenInitProvider recorded, so a call
        // made before that returns here without writing anything.
        val contentResolver = MobilistenInitProvider.application()?.contentResolver ?: return
        val values = ContentValues().apply {
            put(ConversationColumns.CONVID, chat.convID)
            put(ConversationColumns.CHATID, chat.chid)
            put(ConversationColumns.RCHATID, chat.rchatid)
            put(ConversationColumns.VISITORID, chat.visitorid)
            put(ConversationColumns.VISITID, chat.visitid)
            put(ConversationColumns.TIME, chat.time)
            put(ConversationColumns.STATUS, chat.status)
            put(ConversationColumns.QUESTION, chat.question)
            put(ConversationColumns.DEPTID, chat.deptid)
            put(ConversationColumns.DEPTNAME, chat.departmentName)
            put(ConversationColumns.ATTENDER, chat.attenderName)
            put(ConversationColumns.ATTENDER_ID, chat.attenderid)
            put(ConversationColumns.ATTENDER_EMAIL, chat.attenderEmail)
            put(ConversationColumns.ATTENDER_IMGKEY, chat.attenderImgkey)
            // Boolean flags are stored as the integers 1 and 0; a bot attender writes 1 into
            // ISBOTATTENDER.
            put(ConversationColumns.ISBOTATTENDER, if (chat.isBotAttender) 1 else 0)
            put(ConversationColumns.LASTMSG, chat.lastMessage)
            put(ConversationColumns.LMTIME, chat.lastmsgtime)
            put(ConversationColumns.UNREAD_COUNT, chat.unreadCount)
            put(ConversationColumns.FEEDBACK, chat.feedback)
            put(ConversationColumns.RATING, chat.rating)
            // Same 1 or 0 encoding, taken from canShowQueue() at the moment of the write.
            put(ConversationColumns.SHOW_QUEUE, if (chat.canShowQueue()) 1 else 0)
            put(ConversationColumns.QUEUEPOSITION, chat.queuePosition)
            put(ConversationColumns.WAITING_TIMER_START_TIME, chat.waitingTimerStartTime)
            put(ConversationColumns.TIMER_START_TIME, chat.timerStartTime)
            put(ConversationColumns.TIMER_END_TIME, chat.timerEndTime)
            put(ConversationColumns.LAST_INITIATED_TIME, chat.chatLastInitiatedTime)
        }
        // The row is matched on CHATID when chid is set, otherwise on CONVID; a chat with chid
        // null and convID "k" updates the row whose CONVID is "k".
        val (selection, argument) = if (chat.chid != null) {
            "${ConversationColumns.CHATID}=?" to chat.chid
        } else {
            "${ConversationColumns.CONVID}=?" to chat.convID
        }
        // When the chosen key is null (no chid and no convID), no update runs and the count is
        // taken as 0, so the insert below runs on each such call.
        val updated = if (argument != null) {
            contentResolver.update(ZohoLDContract.ChatConversation.contenturi, values, selection, arrayOf(argument))
        } else {
            0
        }
        // update returns how many rows matched; 0 means the conversation has no row yet, so one is
        // inserted. When several rows match, all of them are overwritten and none is added.
        if (updated == 0) {
            contentResolver.insert(ZohoLDContract.ChatConversation.contenturi, values)
        }
    }

    /**
     * Records a notification that is being shown, so it is known as shown afterwards
     * (LiveChatUtil.isNotificationShown).
     */
    @JvmStatic
    fun insertPushNotification(
        contentResolver: ContentResolver,
        chatId: String?,
        sender: String?,
        displayName: String?,
        type: ZohoLDContract.NOTTYPE,
        groupId: String?,
        timeUid: String?,
        message: String?,
        navigationLink: String?,
        imageUrl: String?,
        time: Long
    ) {
        val values = ContentValues().apply {
            put(PushNotificationColumns.CHATID, chatId)
            put(PushNotificationColumns.SENDER, sender)
            put(PushNotificationColumns.DNAME, displayName)
            // The notification type is stored as its enum ordinal, so the stored number depends on
            // the order of the NOTTYPE constants.
            put(PushNotificationColumns.TYPE, type.ordinal)
            put(PushNotificationColumns.GROUPID, groupId)
            put(PushNotificationColumns.TIMEUID, timeUid)
            put(PushNotificationColumns.MESSAGE, message)
            put(PushNotificationColumns.NAVLNK, navigationLink)
            put(PushNotificationColumns.IMGURL, imageUrl)
            // The caller's time is written to the DOM column unchanged.
            put(PushNotificationColumns.DOM, time)
        }
        // No existing row is looked up, so recording the same notification twice leaves two rows.
        contentResolver.insert(ZohoLDContract.PushNotification.contenturi, values)
    }
}
