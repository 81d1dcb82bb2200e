package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Conversation helpers of the chat library.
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

    /**
     * The triggered chat waiting to be opened (kept under the chat id trigger_temp_chid), or null.
     */
    @JvmStatic
    fun getCurrentTriggerWaitingChat(): SalesIQChat? = LiveChatUtil.getChat(SalesIQConstants.TRIGGER_TEMP_CHID)
}
