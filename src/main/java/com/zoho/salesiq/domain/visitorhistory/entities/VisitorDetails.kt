/*
 * Holds one visitor's profile as an immutable value, where only uuid and campaignList must be
 * non-null and every other field may be absent.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

/**
 * Implements Serializable, so an instance can be written through Java object serialization.
 */
data class VisitorDetails(
    val uuid : String,
    val name: String?,
    val email: String?,
    val phone: String?,
    val location: String?,
    val opportunity: String?,
    val leadScore: String?,
    val visitorType: String?,
    val firstVisitTime: Long?,
    val firstVisitSource: Int?,
    val lastContacted: LastContacted?,
    val totalVisits: Long?,
    val lastVisitedTime: Long?,
    val campaignList: List<Campaign>,
    val clearbit: Clearbit?,
    val crmPotential: CrmPotential?,
    val crmInfo: CrmInfo?,
    val frequency: String?,
    val weekVisits: String?,
    val isNotificationEnabled: Boolean?,
    val topPages: String?) : Serializable
