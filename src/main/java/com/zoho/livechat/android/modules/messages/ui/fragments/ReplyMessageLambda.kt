/*
 * Starts a reply to a message by storing its uniqueID in the view model, then showing the reply
 * view with a copy of the reply template.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import unnamed.MessageOperationData

class ReplyMessageLambda(private val fragment: ChatFragment) : (Message?) -> Unit {
    override fun invoke(message: Message?) {
        // Null messages are ignored.
        if (message != null) {
            fragment.chatViewModel.replyMessageUId.value = message.uniqueID
            fragment.updateReplyOrEditView(
                MessageOperationData.reply.copy(
                    message = message
                )
            )
        }
    }
}
