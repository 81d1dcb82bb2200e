/*
 * Holds one item of an operator report as an immutable value, tied to its report by reportId and
 * to soid, with itemType and optional counts, hours, rating and hour fields that stay null when
 * unset.
 */
package com.zoho.salesiq.data.reports.datasources.local.entities

/**
 * Equality and copy() compare all fields, id included, so two items with equal data but different
 * ids are not equal; id defaults to 0.
 */
data class OperatorReportItemEntity(
    val id: Int = 0,
    val reportId: Int,
    val soid: Long,
    val itemType: String,
    val name: String? = null,
    val type: String? = null,
    val imageUrl: String? = null,
    val total: Long? = null,
    val available: Long? = null,
    val idle: Long? = null,
    val busy: Long? = null,
    val engaged: Long? = null,
    val breakTime: Long? = null,
    val acceptance: Long? = null,
    val totalAcceptance: Long? = null,
    val totalCloser: Long? = null,
    val closer: Long? = null,
    val totalHours: Long? = null,
    val hours: Long? = null,
    val chats: Long? = null,
    val averageRating: Double? = null,
    val hour: Int? = null,
    val value: Long? = null
)
