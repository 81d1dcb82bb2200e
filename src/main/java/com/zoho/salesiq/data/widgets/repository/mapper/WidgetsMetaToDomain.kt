/*
 * Maps each remote widget meta to its domain counterpart by copying id, name, imageKey and logoUrl
 * in order.
 */
package com.zoho.salesiq.data.widgets.repository.mapper

import com.zoho.salesiq.data.widgets.datasources.remote.responses.WidgetMeta

fun List<WidgetMeta>.toDomainEntity(): List<com.zoho.salesiq.domain.widgets.entities.WidgetMeta> {
    return this.map {
        com.zoho.salesiq.domain.widgets.entities.WidgetMeta(it.id, it.name, it.imageKey, it.logoUrl)
    }
}
