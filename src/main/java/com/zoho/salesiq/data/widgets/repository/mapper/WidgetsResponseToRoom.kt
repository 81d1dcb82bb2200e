/*
 * Packs a whole widget list into one Room row by storing the list as a single Gson JSON string.
 */
package com.zoho.salesiq.data.widgets.repository.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity
import com.zoho.salesiq.data.widgets.datasources.remote.responses.Widget

fun List<Widget>.toRoomEntity(gson: Gson, soid: Long, module: String, entityId: Long): WidgetEntity {
    val data = gson.toJson(this)
    // The row id is passed as 0. The soid, module and entityId here form the same key that
    // WidgetsLocalDataSource.getWidgets queries by.
    return WidgetEntity(0, soid, module, entityId, data)
}
