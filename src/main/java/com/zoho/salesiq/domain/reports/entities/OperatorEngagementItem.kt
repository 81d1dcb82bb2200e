/*
 * Pairs an operator's name, image URL and status with time and chat counts; no field has a
 * default.
 */
package com.zoho.salesiq.domain.reports.entities

data class OperatorEngagementItem(
    val timeSpent: Long,
    val operatorName: String,
    val operatorImgUrl: String,
    val status: OperatorStatus,
    val totalChats: Long,
    val closedChats: Long,
)
