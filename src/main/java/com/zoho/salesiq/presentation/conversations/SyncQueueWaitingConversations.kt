package com.zoho.salesiq.presentation.conversations

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil

suspend fun ConversationsJavaHelper.syncQueueWaitingConversations() {
    val syncResult = syncConversations(
        portal = SalesIQUtil.getCurrentPortal(),
        limit = 30,
        offset = 0,
        filter = "queue_waiting"
    )

    // The flag is posted only on success; only the first 30 queue-waiting conversations are
    // fetched.
    if (syncResult.isSuccess) {
        syncResult.getOrNull()
        SalesIQCache.getInstance().chatQueueSyncCompleted.postValue(true)
    }
}
