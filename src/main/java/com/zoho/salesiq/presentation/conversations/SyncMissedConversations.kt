package com.zoho.salesiq.presentation.conversations

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil

suspend fun ConversationsJavaHelper.syncMissedConversations() {
    val syncResult = syncConversations(
        portal = SalesIQUtil.getCurrentPortal(),
        limit = 30,
        offset = 0,
        filter = "missed"
    )

    // The flag is posted only on success; only the first 30 missed conversations are fetched.
    if (syncResult.isSuccess) {
        syncResult.getOrNull()
        SalesIQCache.getInstance().missedChatsSyncCompleted.postValue(true)
    }
}
