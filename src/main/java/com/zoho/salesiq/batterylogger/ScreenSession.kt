/*
 * Holds one screen session's timestamps, duration, and battery percentages at its start and end.
 */
package com.zoho.salesiq.batterylogger

data class ScreenSession(
    val screenName: String,
    val startTs: Long,
    val endTs: Long,
    val durationMs: Long,
    val startBatteryPct: Float,
    val endBatteryPct: Float,
    val batteryDeltaPct: Float
)
