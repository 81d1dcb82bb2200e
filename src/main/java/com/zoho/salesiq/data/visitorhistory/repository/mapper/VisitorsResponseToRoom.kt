package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.Visitor
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorList

/**
 * Throws if visitors is null. viewId is only asserted inside the loop, so an empty list with a
 * null viewId does not throw.
 */
internal fun VisitorList.toRoomEntity(soid: Long): List<VisitorEntity> {
    val visitorsList = mutableListOf<Visitor>()
    visitorsList.addAll(visitors!!)
    val visitorEntityList = mutableListOf<VisitorEntity>()
    visitorsList.forEach {
        // searchEngine takes the first non-null of searchEngine, socialMedia, referer and
        // utmCampaign. countryCode goes into location.
        visitorEntityList.add(
            VisitorEntity(
                vid = 0,
                soid = soid,
                uuid = it.uuid,
                viewId = viewId!!,
                name = it.name,
                location = it.countryCode,
                email = it.email,
                ip = it.ip,
                source = it.source,
                searchEngine = it.searchEngine ?: it.socialMedia
                ?: it.referer ?: it.utmCampaign,
                timeSpent = it.timeSpent,
                company = it.organization,
                opportunity = it.potential,
                visitTime = it.visitTime
            )
        )
    }
    return visitorEntityList
}
