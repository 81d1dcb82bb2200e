/*
 * Holds six Long durations, each defaulting to zero, so TimeReport() is valid.
 */
package com.zoho.salesiq.domain.reports.entities

data class TimeReport(

    val totalTime: Long = 0,
    val availableTime: Long = 0,
    val idleTime: Long = 0,
    val busyTime: Long = 0,
    val engagedTime: Long = 0,
    val breakTime: Long = 0,
)
