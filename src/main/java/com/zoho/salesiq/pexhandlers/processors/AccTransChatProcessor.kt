/*
 * Reacts to an accepted chat transfer by reading the visitor, operator, department and chat ids
 * from the raw table, then either adds the operator to the conversation or closes the chat
 * locally. Which branch runs depends on permission and department membership. In both cases it
 * then updates the live-visitor record, refreshes the badge, call and alert state, and logs a
 * notification event. For an auto-accepted transfer to the logged-in operator, it may also post a
 * single bot-forward notification.
 */
package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper

import java.util.ArrayList
import java.util.Hashtable

import unnamed.ArticlesAndFaqsCache
import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.LiveVisitorUtil
import unnamed.NotificationSettingsDao
import unnamed.PermissionsChecker
import unnamed.SessionManager

/**
 * Handles custom messages emitted when a chat transfer is accepted.
 */
class AccTransChatProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
    private val avLibraryUtil: CallNotificationHandler,
    private val transferAndReassignModule: TransferAndReassignModule,
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        @Suppress("UNCHECKED_CAST")
        val data = envelope.raw as Hashtable<Any, Any>
        val visitorId = AppUtils.toLongOrZero(data["visitorid"])
        // "creator" is used first; the lsuid inside "opruser" is read only when creator resolves
        // to 0.
        var opId = AppUtils.toLongOrZero(data["creator"])
        if (opId == 0L) {
            val opRuser = data["opruser"] as Hashtable<*, *>
            opId = AppUtils.toLongOrZero(opRuser["lsuid"])
        }
        val uvid = AppUtils.toUnescapedString(data["uvid"])
        // When "deptid" resolves to 0, the "DEPARTMENT" key is tried next; if that is also 0, the
        // department stays 0.
        var deptId = AppUtils.toLongOrZero(data["deptid"])
        if (deptId == 0L) {
            deptId = AppUtils.toLongOrZero(data["DEPARTMENT"])
        }

        val chid = AppUtils.toUnescapedString(data["chid"])
        val hasViewDeptChats = PermissionsChecker.isSubCategoryEnabled(
            PermissionsCategory.CONVERSATION, PermissionsSubCategory.VIEW_DEPARTMENT_CHATS
        )
        val loggedInUserId = AppUtils.getLoggedInUserId()
        val isOpInDept = AppUtils.isOperatorInDepartment(loggedInUserId, deptId)

        // The operator must belong to the department, and must also either hold the
        // department-chats permission or be the operator named in the message. For example, with
        // the permission off, opId 5, logged-in user 5 and department membership, the member
        // branch runs.
        if ((hasViewDeptChats || opId == loggedInUserId) && isOpInDept) {
            // The accepting operator's id is passed as the only entry of nonOperators.
            val memarid = ArrayList<String>().apply { add(opId.toString()) }
            conversationsJavaHelper.applyConversationUpdate(
                conversationId = visitorId, chatId = chid, status = null, statusTime = opId,
                attenders = null, nonOperators = memarid, isClosed = null, startTime = deptId,
                provider = data["uvid"] as String?, user = null
            )
            // Pending transfer details and the transfer timer for this visitor are cleared
            // together once the transfer is taken.
            conversationsJavaHelper.saveTransferDetails(visitorId, null)
            conversationsJavaHelper.cancelTransferTimer(visitorId)
            transferAndReassignModule.checkAndDeleteConversation(data)

            BroadcastHelper.chatWindow("memberadded") { putExtra("chid", chid) }
        } else {
            // The chat window is told to close before the conversation is re-synced.
            BroadcastHelper.chatWindow("closechat") { putExtra("chid", chid) }
            conversationsJavaHelper.syncConversation(visitorId)

            // This decrements only while positive, so activeChatCount never drops below zero.
            if (SalesIQCache.getInstance().activeChatCount > 0) {
                SalesIQCache.getInstance().activeChatCount--
                ArticlesAndFaqsCache.getInstance().faqsLoading.postValue(true)
            }

        }

        // Live-visitor tracking runs only when uvid has non-blank text.
        if (uvid!!.trim().length > 0) {
            val track = Hashtable<String, Any?>()
            track["uvid"] = uvid
            track["attender"] = opId
            if (deptId != 0L) {
                // The department is added only when non-zero, stored as a string; for example, 42
                // becomes "42".
                track["department"] = deptId.toString() + ""
            }
            LiveVisitorUtil.insertLiveVisitor(track, false)
            ArticlesAndFaqsCache.getInstance().isPaused = true
        }

        BroadcastHelper.burgerBadge()
        // Call-end handling receives the same table, cast to String keys.
        CallNotificationHandler.handleCallEnd(data as Hashtable<String, *>)
        BroadcastHelper.dismissAlert(visitorId)

        SessionManager.trackNotificationEvent(
            HttpDataWraper.getString(data),
            SalesIQApplication.isAppInForeground(),
            false,
            false,
            false,
            null,
            false,
            false,
            null,
            false
        )
        val visitorName = AppUtils.toUnescapedString(data["NAME"])
        // The body is filled with the visitor name here but is used only by the auto-accept
        // notification below.
        var body = SalesIQApplication.getAppContext().getString(R.string.notification_accept_transfer_chat_msg)
        body = String.format(body, visitorName)

        // The notification needs all of the following: the flag is present, the creator is the
        // logged-in user, the flag is true, the setting status is on, this chat is not open in the
        // transcript, and no earlier bot-forward push exists for the visitor.
        if (data.containsKey("is_auto_accept")) { 
            val opId_n = AppUtils.getLoggedInUserId()

            if (opId == opId_n) {
                val autoAccept = data["is_auto_accept"]
                // Only a real Boolean true counts; a string "true" or any other type gives false.
                val isAutoAccept = autoAccept is Boolean && autoAccept
                if (isAutoAccept) {

                    val ns = NotificationSettingsDao.querySetting(6, false)
                    val check = ns.status
                    if (check) {
                        val foregroundCHID = ChatTranscriptFragment.getCurrentCHID()

                        if (foregroundCHID != chid) {

                            // The existing push check keeps the bot-forward notification to at
                            // most one per visitor.
                            if (!NotificationUtil.hasReceivedInPush(NotificationUtil.TYPE_BOT_FORWARD, visitorId)) {
                                NotificationUtil.chatAutoAcceptFromBot(
                                    NotificationUtil.TYPE_BOT_FORWARD, CursorUtility.insertPush(NotificationUtil.TYPE_BOT_FORWARD, data, visitorId), SalesIQApplication.getAppContext().getString(R.string.title_auto_transfer_chat), body
                                )
                            }
                        }
                    }
                }
            }
        }


    }
}
