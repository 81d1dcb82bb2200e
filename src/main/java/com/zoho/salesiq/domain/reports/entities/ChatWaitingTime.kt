/*
 * Report values for one average waiting time and counts per waiting-time range, all defaulting to
 * zero.
 */
package com.zoho.salesiq.domain.reports.entities

data class ChatWaitingTime(
    val avgWaitingTime: Long = 0L,
    val under30s: Long = 0L,
    val _30to45s: Long = 0L,
    val _45to60s: Long = 0L,
    val _60to90s: Long = 0L,
    val _90to120s: Long = 0L,
    val over120s: Long = 0L
)
