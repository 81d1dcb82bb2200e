/*
 * Flattens a remote VisitorDetails response into one VisitorDetailsEntity row for the given soid.
 * Scalar fields are copied as they are. Nested objects are stored as Gson JSON strings, or as null
 * when absent, and the Room-to-domain mapper parses them back later.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorDetails

/**
 * vInfo, vhInfo and visitorDetails are asserted non-null at every use, so a response missing any
 * of them throws NullPointerException before a row is built.
 */
internal fun VisitorDetails.toRoomEntity(soid: Long, gson: Gson) = VisitorDetailsEntity(
    id = 0,
    soid = soid,
    uuid = vInfo!!.uuid,
    name = vInfo!!.name,
    email = vInfo!!.email,
    phone = vhInfo!!.phone,
    location = vhInfo!!.address,
    opportunity = vInfo!!.probability,
    leadScore = vInfo!!.score,
    visitorType = vhInfo!!.crmType,
    firstVisitTime = vhInfo!!.firstVisitTime,
    firstVisitSource = vhInfo!!.firstVisitSource,
    lastContacted = vhInfo!!.lastContacted?.let { gson.toJson(it) },
    totalVisits = vhInfo!!.totalVisits,
    lastVisitedTime = vhInfo!!.lastVisitTime,
    campaignInfo = vhInfo!!.zCampaigns?.let { gson.toJson(it) },
    clearbit = visitorDetails!!.clearbit?.let { gson.toJson(it) },
    crmPotential = vhInfo!!.crmPotential?.let { gson.toJson(it) },
    crmInfo = visitorDetails!!.crmInfo?.let { gson.toJson(it) },
    frequency = visitorDetails!!.frequency,
    weekVisits = visitorDetails!!.visits,
    visitorSource = visitorDetails!!.source?.let { gson.toJson(it) },
    isNotificationEnabled = vhInfo!!.isNotificationEnabled,
    vdid = vhInfo!!.vdid,
    topPages = visitorDetails!!.interestPages?.let { gson.toJson(it) },
    // Drafts are written by their own updates, not by the details sync.
    emailDraft = null,
    pushNotificationDraft = null
)
