package com.zoho.salesiq.pexhandlers.processors

import com.zoho.salesiq.pexhandlers.core.CustomMessageEnvelope
import com.zoho.salesiq.pexhandlers.core.CustomMessageProcessor
import com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper

import unnamed.AppUtils
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper

/**
 * Handles bot-driven department changes.
 * Notifies the chat window when the bot moves the visitor to a different department
 * that the current operator does not belong to.
 */
class BotDeptChangeProcessor(
    private val conversationsJavaHelper: ConversationsJavaHelper,
) : CustomMessageProcessor {

    override fun process(envelope: CustomMessageEnvelope) {
        val visitorId = envelope.visitorId
        val data = envelope.raw
        val newDeptId = AppUtils.toLongOrZero(data["newdeptid"])
        // Nothing happens while the operator still belongs to the new department. A missing
        // "newdeptid" is checked as department 0.
        if (!AppUtils.isOperatorInDepartment(AppUtils.getLoggedInUserId(), newDeptId)) {
            BroadcastHelper.chatWindow("botdepartmentchange")
            conversationsJavaHelper.syncConversation(visitorId)
        }
    }
}
