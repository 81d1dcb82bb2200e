package com.zoho.livechat.android.modules.conversations.data.repository

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase

/**
 * The visitor's conversations as the chat's use cases start, join and change them.
 */
internal interface BaseConversationsRepository {

    /**
     * Opens the conversation whose question is stored under the acknowledgement key. The
     * argument order is the use case's, pageTitle before the attender.
     */
    suspend fun startConversation(
        acknowledgementKey: String?,
        departmentId: String?,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        pageTitle: String?,
        attenderEmail: String?,
        attenderId: String?
    ): SalesIQResult<Unit>

    suspend fun joinConversation(chatId: String?, conversationId: String?): SalesIQResult<Unit>

    suspend fun leaveAsMissedConversation(
        chatId: String?,
        acknowledgementKey: String?,
        departmentId: String?,
        message: String?,
        pageTitle: String?
    ): SalesIQResult<LeaveMessageResponse>

    suspend fun updateConversation(chatId: String?, unreadCount: Int?): SalesIQResult<Unit>

    suspend fun clearConversationsExcept(ids: List<String>?): SalesIQResult<Boolean>

    fun clearCachedJoinedConversationIds(): SalesIQResult<Unit>

    fun getFlowMessage(chatId: String, type: GetFlowMessageUseCase.Type): SalesIQResult<String>

    fun getLatestConversationTime(chatId: String): SalesIQResult<Long>

    fun updateLatestConversationTime(chatId: String, time: Long): SalesIQResult<Unit>
}
