/*
 * Describes one live visitor as a value object, with chat, priority, routing and notification
 * details.
 */
package com.zoho.salesiq.domain.livevisitors.entities

/**
 * Non-null fields are uvid, department, inTime, name, both priorities and availability; everything
 * else may be null. Counts and flags such as unReadCount and transferPending are stored as
 * strings.
 */
data class LiveVisitor(
    val uvid: String,
    val soid: Long?,
    val uuid: String?,
    val details: String?,
    val previousPriority: Int,
    val priority: Int,
    val integrationData: String?,
    val crmType: Int?,
    val pathLastSyncTime: Long?,
    val attender: Long?,
    val department: Long,
    val inTime: Long,
    val name: String,
    val question: String?,
    val chatId: String?,
    val conversationId: Long?,
    val status: Int?,
    val userId: String?,
    val lastMessageInfo: String?,
    val unReadStatus: String?,
    val availability: LiveVisitorStatus,
    val unReadCount: String?,
    val notifyTitle: String?,
    val notifyContent: String?,
    val moreKey: String?,
    val botForward: String?,
    val transferPending: String?,
)
