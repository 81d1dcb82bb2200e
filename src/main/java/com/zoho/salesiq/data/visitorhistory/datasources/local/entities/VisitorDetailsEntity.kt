package com.zoho.salesiq.data.visitorhistory.datasources.local.entities

/**
 * Only id, soid and uuid must be set; every other field may be null. Equality compares all fields,
 * so two entities sharing an id can differ.
 */
data class VisitorDetailsEntity(
    val id : Long,
    val soid: Long,
    val uuid : String,
    val name : String?,
    val email : String?,
    val phone : String?,
    val location : String?,
    val opportunity: String?,
    val leadScore: String?,
    val visitorType : String?,
    val firstVisitTime : Long?,
    val firstVisitSource: Int?,
    val lastContacted : String?,
    val totalVisits : Long?,
    val lastVisitedTime : Long?,
    val campaignInfo : String?,
    val clearbit : String?,
    val crmPotential : String?,
    val crmInfo : String?,
    val frequency : String?,
    val weekVisits : String?,
    val visitorSource : String?,
    val emailDraft : String?,
    val isNotificationEnabled: Boolean?,
    val pushNotificationDraft: String?,
    val vdid: Long?,
    val topPages: String?
)
