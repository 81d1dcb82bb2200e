/*
 * Holds one reports record for a soid and type, with a sync time and optional string fields for
 * each report section, all null unless set.
 */
package com.zoho.salesiq.data.reports.datasources.local.entities

/**
 * As a data class, equality covers every field including id, which defaults to 0 when omitted.
 */
data class ReportsEntity (
    val id : Int = 0,
    val soid : Long,
    val type : String,
    val syncTime : Long,
    val brandOverview : String? = null,
    val visitors : String? = null,
    val visitsByDevices : String? = null,
    val visitsBySource : String? = null,
    val visitsByRegion : String? = null,
    val brandChats : String? = null,
    val brandCalls : String? = null,
    val operatorOverview : String? = null,
    val operatorChat : String? = null,
    val operatorCalls : String? = null,
    val timeReport : String? = null,
    val feedBackRatings : String? = null,
    val chatActions : String? = null,
    val chatWaitingTime : String? = null,
    val chatAbandonment : String? = null,
    val liveOverview : String? = null,
    val liveOperatorAvailability : String? = null
)
