package com.zoho.salesiq.presentation.conversations

import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil

suspend fun ConversationsJavaHelper.syncMonitoredConversations() {
    // Unlike the other syncs, no filter is passed; deptId takes the current portal user ID.
    val syncResult = syncConversations(
        portal = SalesIQUtil.getCurrentPortal(),
        limit = 30,
        offset = 0,
        deptId = SalesIQUtil.getCurrentPortalUserID()
    )

    if (syncResult.isSuccess) {
        syncResult.getOrNull()
        SalesIQCache.getInstance().monitoredChatsSyncCompleted.postValue(true)
    }
}
