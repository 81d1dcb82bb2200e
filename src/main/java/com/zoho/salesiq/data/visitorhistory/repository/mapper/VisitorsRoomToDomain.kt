/*
 * Turns stored visitor rows into domain Visitor objects, one for one and in the same order, with
 * no filtering or defaults.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor

fun List<VisitorEntity>.toDomainEntity(): List<Visitor> {
    return this.map {
        // The arguments are positional, so their order must match the Visitor constructor's
        // parameters; an empty list maps to an empty list.
        Visitor(
            it.uuid,
            it.viewId,
            it.name,
            it.countryCode,
            it.email,
            it.ip,
            it.source,
            it.sourceInfo,
            it.timeSpent,
            it.organization,
            it.potential,
            it.lastVisited,
        )
    }
}
