/*
 * Converts stored tracking rows to domain objects by copying count, priority and previousPriority.
 * The list form maps each row in order, and an empty list gives an empty list.
 */
package com.zoho.salesiq.data.livevisitors.repository.mapper

import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorsTrackingEntity
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorsTracking

fun List<LiveVisitorsTrackingEntity>.toDomainEntity(): List<LiveVisitorsTracking?>? {
    return this.map { it.toDomainEntity() }

}


internal fun LiveVisitorsTrackingEntity.toDomainEntity(): LiveVisitorsTracking {
    return LiveVisitorsTracking(
        count,
        priority,
        previousPriority
    )
}
