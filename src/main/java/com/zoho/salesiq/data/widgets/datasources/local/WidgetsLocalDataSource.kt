/*
 * Passes widget writes and keyed reads straight through to the injected WidgetsDao and adds no
 * caching, mapping or error handling of its own.
 */
package com.zoho.salesiq.data.widgets.datasources.local

import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class WidgetsLocalDataSource @Inject constructor(private val widgetsDao: WidgetsDao) {

    suspend fun addWidgets(widgetEntity: WidgetEntity) {
        widgetsDao.insertWidgets(widgetEntity)
    }

    /**
     * The soid, module and entityId triple is the lookup key; the Flow emits null when no row
     * matches, so collectors must handle that case.
     */
    suspend fun getWidgets(soid: Long, module: String, entityId: Long): Flow<WidgetEntity?> {
        return widgetsDao.getWidgets(soid, module, entityId)
    }
}
