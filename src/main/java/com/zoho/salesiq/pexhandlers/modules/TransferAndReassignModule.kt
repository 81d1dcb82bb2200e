/*
 * Processes transfer and reassignment events for operator conversations. It decides whether the
 * logged-in operator keeps, updates or drops a conversation, and raises or clears the matching
 * chat request notification. reassignConversion is the main path. It can first relay the event as
 * a local broadcast. If the operator belongs to the target department, a coroutine syncs the
 * conversation, notifies or clears the request depending on the attender, and stores the new
 * attender and department locally; otherwise the request is cleared and the conversation is synced
 * away. activeChatCount in SalesIQCache and faqsLoading in ArticlesAndFaqsCache are the shared
 * state touched along these paths, and the companion builds and stores reassignment info messages.
 */
package com.zoho.salesiq.pexhandlers.modules

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ArticlesAndFaqsCache
import unnamed.ChannelRestrictionChecker
import unnamed.AppUtils
import unnamed.CheckIfChatIdExistsUseCase
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import unnamed.DeleteConversationByChatIdUseCase
import unnamed.NotificationSettingsDao
import unnamed.ConversationsRepositoryHolder5
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase
import unnamed.UpdateTransferDetailsUseCase

/**
 * The constructor-injected dependencies are only reached through their repository or use-case
 * calls; reassignConversionUseCase is also used for its conversationsRepository, which is cast to
 * ConversationsRepository.
 */
class TransferAndReassignModule constructor(
    val reassignConversionUseCase: ConversationsRepositoryHolder5,
    val conversationsJavaHelper: ConversationsJavaHelper,
    val deleteConversationByChatIdUseCase: DeleteConversationByChatIdUseCase,
    val updateTransferDetailsUseCase: UpdateTransferDetailsUseCase,
    val syncSingleConversationUseCase: SyncSingleConversationUseCase,
    val checkIfChatIdExistsUseCase: CheckIfChatIdExistsUseCase
    ) {

    /**
     * Runs in its own launched coroutine, so callers do not wait for it and the increment is not
     * ordered against their later steps.
     */
    private fun checkUpdateActiveChatCount(chatId: String, attender: Long?) {
        SalesIQApplication.applicationScope.launch {
            val result = checkIfChatIdExistsUseCase.checkIfChatIdExists(AppUtils.getCurrentPortal(),chatId)
            // A null attender counts as this user.
            val isSelf = attender == null || attender == AppUtils.getLoggedInUserId()

            // The count goes up only for a successful check whose value is not true, meaning the
            // chat is not stored locally yet, and only for this user. For example, success with
            // false and a null attender adds one, while a failed check or a true result changes
            // nothing.
            if (result.isSuccess && (result.getOrNull() != true) && isSelf) {
                updateActiveChatCount(true)
            }
        }
    }

    /**
     * Values are joined straight into the SQL text. TYPE is the same 3 that
     * startFullScreenNotification passes to querySetting and chatRequestNotification.
     */
    private fun getPushNotificationQuery(conversationId: Long): String {
        val selectQuery = "SELECT * " +
                "FROM " + "SIQ_PUSHNOTIFICATION" +
                " WHERE " + "SOID" + " = '" + AppUtils.getDefaultSoid() + "' AND " +
                "UNIQUEID" + " = '" + conversationId + "' AND " +
                "TYPE" + " = '" + 3 + "'"
        return selectQuery
    }

    /**
     * With no stored push rows, a new full screen request is shown. Otherwise every row acts on
     * its own: a row with CANCELLED = 1 shows a new request, and any other row lowers the active
     * chat count, clears the push and broadcasts ignorechatrequest. Two uncancelled rows therefore
     * lower the count twice.
     */
    private fun reassignNotification(conversationId: Long, departmentId: Long, question: String?, name: String?, senderName: String?, canStartForegroundService: Boolean) {
        val pushQuery = getPushNotificationQuery(conversationId)
        // The !! throws if the query returns null, and use closes the cursor after the loop.
        CursorUtility.executeRawQuery(pushQuery)!!
            .use { cursor ->
                if (cursor.count == 0) {
                    startFullScreenNotification(conversationId, name, departmentId, question, senderName, canStartForegroundService)
                } else {
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(cursor.getColumnIndex("CANCELLED")) == 1) {
                            startFullScreenNotification(conversationId, name, departmentId, question, senderName, canStartForegroundService)
                        } else {
                            updateActiveChatCount(false)
                            NotificationUtil.clearPush(conversationId, -1)
                            BroadcastHelper.chatRequest("ignorechatrequest") { putExtra("visitorid", conversationId) }
                        }
                    }
                }
            }
    }

    /**
     * Nothing is stored or shown when shouldNotifyUser returns false.
     */
    private fun startFullScreenNotification(conversationId: Long, name: String?, departmentId: Long, question: String?, senderName: String?, canStartForegroundService: Boolean) {
        val notificationSetting = NotificationSettingsDao.querySetting(3, false)
        // nsType is 0 when the setting meta has no "type" key, and only a value converting to 1
        // turns on the flag passed at the call below.
        val nsType = if (notificationSetting.meta.containsKey("type")) AppUtils.toIntOrZero(notificationSetting.meta["type"]) else 0
        val showNotification = AppUtils.shouldNotifyUser()
        if (showNotification) {
            val data = Hashtable<Any, Any?>()
            data.put("visitorid", conversationId)
            data.put("visitorname", name)
            data.put("department_id", departmentId)
            data.put("question", question)
            data.put("sender_name", senderName)
            // The push row is inserted first so that its id can be handed to the notification.
            val pushId = CursorUtility.insertPush(NotificationUtil.TYPE_NEWCHAT, data, conversationId)
            NotificationUtil.chatRequestNotification(3, conversationId, data, SalesIQApplication.getAppContext(), pushId, question ?: "", name ?: "", true, nsType == 1, canStartForegroundService, FullScreenNotificationActivity.TYPE_NEW_CHAT)
        }
    }

    /**
     * add=true raises activeChatCount by one and false lowers it by one. faqsLoading is set to true
     * either way.
     */
    private fun updateActiveChatCount(add: Boolean) {
        val articlesAndFaqsCache  = ArticlesAndFaqsCache.getInstance()
        if (add) {
            // No bound is applied, so repeated decrements can take the count below zero.
            SalesIQCache.getInstance().activeChatCount++
        } else {
            SalesIQCache.getInstance().activeChatCount--
        }
        articlesAndFaqsCache.faqsLoading.postValue(true)
    }

    /**
     * Nothing happens for a null message, a missing department (under "department", or "deptid" as
     * the fallback) or a missing visitorid. If the operator is outside the department the
     * conversation is synced away; otherwise its transfer details are refreshed.
     */
    fun checkAndDeleteConversation(message: java.util.Hashtable<Any, Any>?) {
        if (message != null) {
            val deptId = if (message.containsKey("department")) message.get("department") else message.get("deptid")
            // toLong throws NumberFormatException if the department value is not numeric.
            val department = deptId?.toString()?.toLong()
            val visitorId = message.get("visitorid")?.toString()
            if (department != null && visitorId != null) {
                if (!AppUtils.isOperatorInDepartment(AppUtils.getLoggedInUserId(), department)) {
                    deleteConversation(visitorId.toLong())
                } else {
                    updateTransferDetails(visitorId)
                }
            }
        }
    }

    /**
     * Delegates to syncConversation; no local row is removed directly here.
     */
    fun deleteConversation(conversationId: Long) {
        conversationsJavaHelper.syncConversation(conversationId)
    }

    /**
     * Fire-and-forget: the caller gets no result or error from the deletion.
     */
    fun deleteConversationByChatId(chatId: String) {
        SalesIQApplication.applicationScope.launch {
            deleteConversationByChatIdUseCase.deleteConversationByChatId(AppUtils.getCurrentPortal(), chatId)
        }
    }

    /**
     * The message must be non-null and hold "conversation" and "opruser" tables, and the
     * conversation must hold an "owner" table; otherwise the !! or a hard cast throws. String
     * fields use as?, so a non-string value becomes a null extra.
     */
    fun handleReassignBroadcast(message: java.util.Hashtable<Any, Any>?) {
        val conversationId = message!!.get("conversation_id") as? String
        val conversation = message.get("conversation") as java.util.Hashtable<Any, Any>
        val msg = message.get("message") as? String
        val owner = conversation.get("owner") as java.util.Hashtable<Any, Any>
        val ownerName = owner.get("name") as? String
        val ownerId = owner.get("id") as? String
        val ownerImgKey = owner.get("image_key") as? String
        val opruser = message.get("opruser") as java.util.Hashtable<Any, Any>
        val oprUserName = opruser.get("dname") as? String
        val oprUserId = opruser.get("lsuid") as? String
        val oprImgFKey = opruser.get("image_fkey") as? String
        // The broadcast goes out from a coroutine, so it may arrive after this method returns.
        SalesIQApplication.applicationScope.launch {
            val intent = Intent("SALESIQRECEIVER")
            intent.putExtra("module", "113")
            intent.putExtra("type", 1)
            intent.putExtra("operation", "reassign")
            intent.putExtra("conversation_id", conversationId)
            intent.putExtra("owner_name", ownerName)
            intent.putExtra("owner_id", ownerId)
            intent.putExtra("opruser_name", oprUserName)
            intent.putExtra("opruser_id", oprUserId)
            intent.putExtra("owner_image_key", ownerImgKey)
            intent.putExtra("opruser_image_key", oprImgFKey)
            intent.putExtra("chat_message", msg)
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
        }
    }

    /**
     * The isFromWMS broadcast is sent before any checks, so it still happens when attender,
     * department or chat id is missing.
     */
    fun reassignConversion(message: java.util.Hashtable<Any, Any>?, isFromWMS: Boolean, priority: Int?) {
        val departmentId = message?.get("department_id") as? String
        val chatId = message?.get("chat_id") as? String
        val attender = message?.get("attender") as? String
        // A null message or a missing key becomes the string "null", which makes toLong throw
        // before anything else runs.
        val conversationId = message?.get("conversation_id").toString().toLong()
        val oprUser = message?.get("opruser") as? java.util.Hashtable<Any, Any>
        val senderName = oprUser?.get("dname") as? String

        if (isFromWMS) {
            handleReassignBroadcast(message)
        }

        // attender, department_id and chat_id must all be strings; if any is missing, no local
        // handling is done at all.
        if (attender != null && departmentId != null && chatId != null) {
            if (AppUtils.isOperatorInDepartment(AppUtils.getLoggedInUserId(), departmentId.toLong())) {
                SalesIQApplication.applicationScope.launch {
                    // A non-numeric attender makes toLong throw inside the coroutine, ending the
                    // remaining steps.
                    checkUpdateActiveChatCount(chatId, attender.toLong())
                    val result = syncSingleConversationUseCase(AppUtils.getCurrentPortal(), conversationId)

                    // For example, an attender of "42" with logged-in user 42 takes the
                    // notification path; any other attender clears this device's request.
                    if (attender.toLong() == AppUtils.getLoggedInUserId()) {
                        if (result.isSuccess) {
                            // From the socket, a foreground service is allowed only while the app
                            // is in the foreground. Otherwise it needs priority 1; a null priority
                            // counts as not 1. Both cases also require notifications not to be
                            // restricted.
                            val canStartForegroundService = if (isFromWMS) {
                                SalesIQApplication.isAppInForeground() && !ChannelRestrictionChecker.isNotificationRestricted
                            } else {
                                (priority == 1 && !ChannelRestrictionChecker.isNotificationRestricted)
                            }
                            // The sync gives the chat id; the synced conversation is read back.
                            (reassignConversionUseCase.conversationsRepository as ConversationsRepository)
                                .getConversation(AppUtils.getCurrentPortal(), conversationId).getOrNull()?.let { conversation ->
                                reassignNotification(conversationId, departmentId.toLong(), conversation.question, conversation.visitor.name, senderName, canStartForegroundService)
                            }
                        }
                    } else {
                        // The chat went to another operator, so the local request is dismissed.
                        NotificationUtil.clearPush(conversationId, -1)
                        BroadcastHelper.chatRequest("ignorechatrequest") { putExtra("visitorid", conversationId) }
                    }

                    // Store the new department, attender and participant list on the local conversation
                    val departmentIdLong = departmentId.toLong()
                    // These steps run on both attender branches, even when the sync failed.
                    val departmentName = AppUtils.getDepartmentName(departmentIdLong)
                    val department = JSONObject().put("id", departmentIdLong).put("name", departmentName).toString()
                    val attenderId = attender.toLong()
                    // The display name fills both name slots, and the flag is always false.
                    val participant = Conversation.Participant(AppUtils.getUserDisplayName(attenderId), attenderId, AppUtils.getUserEmail(attenderId), false, AppUtils.getUserDisplayName(attenderId))
                    val participants = arrayOf(participant)
                    val participantsJson = Gson().toJson(participants)
                    val attenderJson = Gson().toJson(participant)
                    (reassignConversionUseCase.conversationsRepository as ConversationsRepository).localDataSource
                        .updateConversationAttender(attenderJson, department, chatId, conversationId.toString(), participantsJson)
                }
            } else {
                // The operator is no longer in the department, so the count is lowered without the
                // attender check used on the other branch.
                updateActiveChatCount(false)
                NotificationUtil.clearPush(conversationId, -1)
                BroadcastHelper.chatRequest("ignorechatrequest") { putExtra("visitorid", conversationId) }
                deleteConversation(conversationId)
            }
        }
    }

    /**
     * Fire-and-forget, like deleteConversationByChatId.
     */
    fun updateTransferDetails(visitorId: String) {
        SalesIQApplication.applicationScope.launch {
            updateTransferDetailsUseCase.updateTransferDetails(AppUtils.getCurrentPortal(), visitorId)
        }
    }

    companion object {
        private const val TRANSFER_MODEL = "transchat"
        private const val REASSIGN_MODEL = "reassign"

        /**
         * Matches "transchat" regardless of case.
         */
        fun isTransfer(module: String): Boolean {
            return module.equals(TRANSFER_MODEL, ignoreCase = true)
        }

        @JvmStatic
        fun isReassign(module: String): Boolean {
            return module.equals(REASSIGN_MODEL, ignoreCase = true)
        }

        /**
         * True only when "media_data" is a table whose "type" equals "audio", ignoring case; a
         * missing type gives false.
         */
        @JvmStatic
        fun isMediaData(data: java.util.Hashtable<Any, Any>?): Boolean {
            val mediaData = data?.get("media_data") as? java.util.Hashtable<Any, Any>
            val type = mediaData?.get("type") as? String
            return mediaData != null && type.equals("audio", ignoreCase = true)
        }

        @JvmStatic
        fun generateReassignInfo(message : java.util.Hashtable<Any, Any>?, data: java.util.Hashtable<Any, Any>?): java.util.Hashtable<Any, Any>? {
            val opruser = message?.get("opruser") as? java.util.Hashtable<*, *>
            val opruserName = opruser?.get("dname")
            val opruserId = opruser?.get("lsuid")

            val attender = message?.get("attender") as? java.util.Hashtable<*, *>
            val transferDname = attender?.get("dname")
            val transferuserId = attender?.get("lsuid")

            val department = message?.get("department") as? java.util.Hashtable<*, *>
            val departmentName = department?.get("name")
            val departmentId = department?.get("id")

            val operationUser = JSONObject()
            operationUser.put("ls_uid", opruserId)
            operationUser.put("name", opruserName)
            // The operatorname field is always the fixed word "reassign", not a user name.
            operationUser.put("operatorname", "reassign")

            val transferDetailsJson = JSONObject()
            transferDetailsJson.put("id", departmentId)
            transferDetailsJson.put("name", departmentName)


            val transferToJson = JSONObject()
            transferToJson.put("ls_uid", transferuserId)
            transferToJson.put("display_name", transferDname)

            if(data != null) {
                data.put("transfer_to", transferToJson)
                data.put("transfer_details", transferDetailsJson)
                data.put("operation_user", operationUser)
                data.put("mode", "reassign")
            }else{
                return null
            }

            return data
        }

        @JvmStatic
        fun handleReassignInfo(data: java.util.Hashtable<Any, Any>?){

            val message = data?.get("msg") as? java.util.Hashtable<Any, Any>
            // A missing or non-numeric "time" makes this throw, so nothing is stored.
            val timeStamp = data?.get("time").toString().toLong()
            var senderName = AppUtils.toUnescapedString(data?.get("sender"))
            // A missing chid becomes the string "null" rather than null.
            val chid = "" + data?.get("chid").toString()
            val messageId = data?.get("msguid") as? String
            val transferData = generateReassignInfo(message,data)

            // transferData is serialised with the added fields and saved under an empty id
            // argument.
            MessagesUtil.insertMessageObject(HttpDataWraper.getString(transferData), chid, "", senderName, timeStamp,
                MessageType.Info, messageUid = messageId)
        }
    }
}
