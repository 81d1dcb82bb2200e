/*
 * Maps stored view rows to domain views one for one and in the same order, copying viewId,
 * viewName and isSelected so the saved selection reaches the domain layer.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView

internal fun List<VisitorHistoryViewEntity>.toDomainEntity(): List<VisitorHistoryView> {
    val viewsList = mutableListOf<VisitorHistoryView>()
    forEach {
        viewsList.add(
            VisitorHistoryView(
                viewId = it.viewId,
                viewName = it.viewName,
                isSelected = it.isSelected
            )
        )
    }
    return viewsList
}
