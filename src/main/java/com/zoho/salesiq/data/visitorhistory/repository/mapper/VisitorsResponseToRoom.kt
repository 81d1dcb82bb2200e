/*
 * Converts a remote VisitorList into VisitorEntity rows for the given soid, stamping every row
 * with the list's viewId and mapping visitTime to lastVisited. A null visitors list throws
 * NullPointerException. viewId is asserted only inside the loop, so an empty visitors list with a
 * null viewId returns an empty list, while a non-empty one throws.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.Visitor
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorList

internal fun VisitorList.toRoomEntity(soid: Long): List<VisitorEntity> {
    val visitorsList = mutableListOf<Visitor>()
    visitorsList.addAll(visitors!!)
    val visitorEntityList = mutableListOf<VisitorEntity>()
    visitorsList.forEach {
        // sourceInfo takes the first non-null of searchEngine, socialMedia, referer and
        // utmCampaign.
        visitorEntityList.add(
            VisitorEntity(
                id = 0,
                soid = soid,
                uuid = it.uuid,
                viewId = viewId!!,
                name = it.name,
                countryCode = it.countryCode,
                email = it.email,
                ip = it.ip,
                source = it.source,
                sourceInfo = it.searchEngine ?: it.socialMedia
                ?: it.referer ?: it.utmCampaign,
                timeSpent = it.timeSpent,
                organization = it.organization,
                potential = it.potential,
                lastVisited = it.visitTime
            )
        )
    }
    return visitorEntityList
}
