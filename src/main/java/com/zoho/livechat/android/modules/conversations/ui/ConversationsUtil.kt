package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource

/**
 * Conversation helpers of the chat library. Written from its callers; only the members they use.
 */
object ConversationsUtil {

    /**
     * Forgets which conversations were joined in this connection, so each is joined again once
     * the connection is back.
     */
    @JvmStatic
    fun clearJoinedConversationIdsCache() {
        CommonPreferencesInMemoryDataSource.getInstance().joinedConversationIds = linkedSetOf()
    }
}
