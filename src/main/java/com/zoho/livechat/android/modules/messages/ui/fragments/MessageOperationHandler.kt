/*
 * Carries out a message action according to its type: copy, open the reply or edit view, confirm
 * and delete, or retry. Delete goes through an alert dialog stored on the fragment, and only its
 * positive button calls deleteMessage. Types without a branch are just logged.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import unnamed.DialogHelper
import unnamed.MessageOperationData
import unnamed.MessageOperationType
import com.zoho.livechat.android.utils.ResourceUtil
import unnamed.isNotNullOrEmpty

internal class MessageOperationHandler(private val fragment: ChatFragment) : (MessageOperationData) -> Unit {

    override operator fun invoke(messageOperationData: MessageOperationData) {
        val message = messageOperationData.message
        when (messageOperationData.type) {
            // Copies the content, or the comment when content is null. Nothing is copied when the
            // message or both texts are null.
            MessageOperationType.Copy -> (message?.content ?: message?.comment)?.let { LiveChatUtil.copyText(it) }
            MessageOperationType.Edit, MessageOperationType.Reply -> fragment.updateReplyOrEditView(messageOperationData)
            MessageOperationType.Delete -> {
                // Without an attached activity no dialog is shown, since requireActivity would
                // throw.
                if (fragment.activity != null) {
                    // The message text switches to the local variant when uniqueID is null or
                    // empty.
                    fragment.dialog = DialogHelper.showAlertDialog(
                        fragment.requireActivity(),
                        fragment.getString(R.string.mobilisten_delete_message_alert_dialog_title),
                        fragment.getString(if(message?.uniqueID.isNotNullOrEmpty()) R.string.mobilisten_delete_message_alert_dialog_message else R.string.mobilisten_delete_local_message_alert_dialog_message),
                        fragment.getString(R.string.mobilisten_delete_message_alert_dialog_positive_button),
                        { _, _ ->
                            fragment.deleteMessage(messageOperationData)
                        },
                        ResourceUtil.getColorAttribute(fragment.activity, com.zoho.salesiq.R.attr.siq_chillie_red),
                        fragment.getString(R.string.mobilisten_delete_message_alert_dialog_negative_button),
                        { dialog, _ -> dialog?.dismiss() })
                }
            }

            // A null message makes retry do nothing.
            MessageOperationType.Retry -> message?.let { fragment.retryMessage(it) }
            else -> LiveChatUtil.log("Unhandled message action: ${messageOperationData.type}")
        }
    }
}
