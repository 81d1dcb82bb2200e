/*
 * Looks up a chat by the acknowledgement key and sends it back under that same key, or sends a
 * ChatNotFound failure when no chat matches.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil
import unnamed.AcknowledgementSender
import unnamed.ChatErrors
import unnamed.Outcome

internal suspend fun publishChatByIdJob(
    acknowledgementKey: String
) {
    AcknowledgementSender.send(
        acknowledgementKey,
        LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let { Outcome.success(it) }
            ?: Outcome.failure(ChatErrors.ChatNotFound)
    )
}
