/*
 * Rebuilds a domain VisitorDetails from its stored row by parsing the JSON string columns back
 * with Gson. campaignInfo needs custom handling: it holds a JSON object whose values are arrays,
 * and each non-empty array yields one Campaign. The other JSON columns map straight to their
 * domain classes, and null columns stay null.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import com.zoho.salesiq.domain.visitorhistory.entities.Campaign
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit
import com.zoho.salesiq.domain.visitorhistory.entities.CrmInfo
import com.zoho.salesiq.domain.visitorhistory.entities.CrmPotential
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails

internal fun VisitorDetailsEntity.toDomainEntity(gson: Gson): VisitorDetails {
    // The list stays empty when campaignInfo is null, blank or has no non-empty arrays, so
    // campaignList is never null.
    val campaigns = mutableListOf<Campaign>()
    campaignInfo?.let { campaignInfo ->
        if (campaignInfo.isNotBlank()) {
            (gson.fromJson(
                campaignInfo,
                JsonObject::class.java
            )).run {
                // A parse result that is not a JsonObject, including null, adds no campaigns.
                if (this is JsonObject)
                    // Example: {"7": ["Spring", "sent", 1000]} gives Campaign(id = "7", name =
                    // "Spring", status = "sent", time = 1000), with the object key becoming the
                    // id.
                    for ((key, value) in entrySet()) {
                        // Values that are not arrays, or are empty arrays, are ignored. The
                        // array form needs at least three items.
                        if (value is JsonArray && value.size() > 0) {
                            // Entries are either a campaign object or a [name, status, time] array
                            if (value[0] is JsonObject)
                                // Only the first element is deserialised, so any further objects
                                // in the same array are dropped, and the key is not applied as the
                                // id on this path.
                                gson.fromJson(value[0], Campaign::class.java).run {
                                    campaigns.add(this)
                                }
                            else
                                campaigns.add(
                                    Campaign(
                                        id = key,
                                        name = value[0].asString,
                                        status = value[1].asString,
                                        time = value[2].asLong
                                    )
                                )
                        }
                    }
            }
        }
    }

    // topPages is passed on as its raw JSON string, while lastContacted, clearbit, crmPotential
    // and crmInfo are parsed into objects.
    return VisitorDetails(
        uuid = uuid,
        name = name,
        email = email,
        phone = phone,
        location = location,
        opportunity = opportunity,
        leadScore = leadScore,
        visitorType = visitorType,
        firstVisitTime = firstVisitTime,
        firstVisitSource = firstVisitSource,
        lastContacted = lastContacted?.let { gson.fromJson(lastContacted, LastContacted::class.java) },
        totalVisits = totalVisits,
        lastVisitedTime = lastVisitedTime,
        campaignList = campaigns,
        isNotificationEnabled = isNotificationEnabled,
        clearbit = clearbit?.let { gson.fromJson(it, Clearbit::class.java) },
        crmPotential = crmPotential?.let { gson.fromJson(it, CrmPotential::class.java) },
        crmInfo = crmInfo?.let { gson.fromJson(it, CrmInfo::class.java) },
        frequency = frequency,
        weekVisits = weekVisits,
        topPages = topPages
    )
}
