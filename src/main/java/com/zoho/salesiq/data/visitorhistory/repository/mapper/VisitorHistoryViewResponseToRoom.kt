/*
 * Turns remote visitor history views into Room rows tagged with soid. Each row keeps its view's id
 * and name and is marked unselected. Rows follow the input order, and an empty list gives an empty
 * list.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.VisitorHistoryView

internal fun List<VisitorHistoryView>.toRoomEntity(soid: Long): List<VisitorHistoryViewEntity> {
    val viewsEntityList = mutableListOf<VisitorHistoryViewEntity>()
    forEach {
        viewsEntityList.add(
            VisitorHistoryViewEntity(
                id = 0,
                viewId = it.id,
                viewName = it.name,
                soid = soid,
                isSelected = false
            )
        )
    }
    return viewsEntityList
}
