/*
 * Builds the list of actions a chat message allows, then hands it to MessageActionsAdapterUpdater
 * to fill the sheet's adapter and show it. load returns early if the sheet is already added or
 * lacks a chat or message. Each action type is checked once, in MessageType.entries order, against
 * the chat status, the caller's enable flags and the message's state, so the list order follows
 * the enum.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.ArrayList
import kotlinx.coroutines.withContext

class MessageActionsLoader(val sheet: MessageActionsBottomSheet, val isReplyEnabled: Boolean, val isEditEnabled: Boolean, val isDeleteEnabled: Boolean, val manager: androidx.fragment.app.w, val tag: String, val hideKeyboardView: View?) {
    suspend fun load() {
        if (sheet.isAdded()) return
        if (sheet.chat == null || sheet.message == null) return
        val list: ArrayList<MessageOperationData> = ArrayList()
        val data: SalesIQChat? = sheet.chat
        val isNotBotAttender: Boolean = StringUtils.orFalse(if (data != null) !data.isBotAttender() else null)
        val salesiqChat1 = sheet.chat
        // Own message means sent after the chat's last initiated time by the current anonymous ID;
        // for example, initiated at 1000 and served at 1500 counts, served at 900 does not.
        var isOwnMessage = StringUtils.longOrZero(if (salesiqChat1 != null) salesiqChat1.getChatLastInitiatedTime() else null) < sheet.message!!.serverTime && sheet.message!!.sender != null && sheet.message!!.sender == LiveChatUtil.getAnnonID()
        val salesiqChat2 = sheet.chat
        // Reply, edit and the normal delete path all need chat status 2, a non-empty unique ID and
        // a non-bot attender.
        var canModify = salesiqChat2 != null && salesiqChat2.getStatus() == 2 && StringUtils.isNotNullOrEmpty(sheet.message!!.uniqueID) && isNotBotAttender

        for (type: MessageType in MessageType.entries) {
            when (type) {
                MessageType.Reply -> {
                    // The isDeleted != true check treats a null flag as not deleted.
                    if (canModify && isReplyEnabled && sheet.message!!.isDeleted != true) {
                        list.add(MessageOperationData.copyOf(MessageOperationData.reply, 0, sheet.message, 7))
                    }
                }
                MessageType.Edit -> {
                    if (canModify && isEditEnabled && isOwnMessage && sheet.message!!.messageType.isEditable() && sheet.message!!.isDeleted != true) {
                        list.add(MessageOperationData.copyOf(MessageOperationData.edit, 0, sheet.message, 7))
                    }
                }
                MessageType.Copy -> {
                    // Copy ignores chat status and the enable flags; it needs only non-empty
                    // content or a comment.
                    if (StringUtils.isNotNullOrEmpty(sheet.message!!.content) || sheet.message!!.hasComment) {
                        list.add(MessageOperationData.copyOf(MessageOperationData.copy, 0, sheet.message, 7))
                    }
                }
                MessageType.Delete -> {
                    // A message with Failure status can always be deleted, bypassing every other
                    // check.
                    if ((canModify && isDeleteEnabled && isOwnMessage && sheet.message!!.messageType.isDeletable() && sheet.message!!.isDeleted != true) || sheet.message!!.status == Message.Status.Failure) {
                        list.add(
                            MessageOperationData.copyOf(
                                MessageOperationData.delete,
                                if (sheet.message != null && sheet.message!!.isChainedMessage()) {
                                    // Chained messages with more than one chained ID get the
                                    // delete-all label; for example, 3 IDs give delete_all, while
                                    // 1 ID gives the single delete label.
                                    if (StringUtils.intOrZero(sheet.message?.extras?.chainedMessageIds?.size) > 1) {
                                        R.string.mobilisten_message_delete_all
                                    } else {
                                        R.string.livechat_message_status_delete
                                    }
                                } else {
                                    R.string.livechat_message_status_delete
                                },
                                sheet.message,
                                3
                            )
                        )
                    }
                }
                MessageType.Retry -> {
                    val status = sheet.message?.status
                    // Retry needs a failed status and a chat status other than 3 or 4.
                    if (status != null && Message.Status.isFailed(status) && sheet.chat?.getStatus() != 4 && sheet.chat?.getStatus() != 3) {
                        list.add(
                            MessageOperationData.copyOf(
                                MessageOperationData.retry,
                                if (sheet.message != null && sheet.message!!.isChainedMessage()) {
                                    if (StringUtils.intOrZero(sheet.message?.extras?.chainedMessageIds?.size) > 1) {
                                        R.string.mobilisten_message_resend_all
                                    } else {
                                        R.string.livechat_message_status_resend
                                    }
                                } else {
                                    R.string.livechat_message_status_resend
                                },
                                sheet.message,
                                3
                            )
                        )
                    }
                }
            }
        }

        // The list is complete before the switch to z39.a, where the adapter update and sheet
        // display run.
        withContext(z39.a) {
            MessageActionsAdapterUpdater(sheet, list, manager, tag, hideKeyboardView).run()
        }
    }
}
