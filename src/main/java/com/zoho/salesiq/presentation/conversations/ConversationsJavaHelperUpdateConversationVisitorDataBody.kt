package com.zoho.salesiq.presentation.conversations

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun ConversationsJavaHelper.updateConversationVisitorDataBody(
    visitor: JsonObject,
    conversationId: Long,
    chatId: String?
) {
    val phone = visitor["phone"]?.asString?.trim()
    val name = visitor["name"]?.asString?.trim()
    val email = visitor["email"]?.asString?.trim()
    val visitorWmsId = visitor["user_id"]?.asString?.trim()

    // Here a missing phone is passed as "", while the in-memory update below receives null.
    updateConversationVisitorInfoUseCase(
        SalesIQUtil.getCurrentPortal(),
        conversationId,
        name,
        phone ?: "",
        email,
    )

    // The sender is only renamed when the chat ID, visitor ID and name are all non-empty.
    if (!chatId.isNullOrEmpty() && !visitorWmsId.isNullOrEmpty() && !name.isNullOrEmpty()) {
        updateSenderInDb(
            SalesIQUtil.getCurrentPortal(),
            chatId,
            TranscriptMessage.Message.Sender(visitorWmsId, name),
            visitorWmsId,
        )
    }

    updateConversation(conversationId, visitorName = name, visitorPhone = phone, visitorEmail = email)
}
