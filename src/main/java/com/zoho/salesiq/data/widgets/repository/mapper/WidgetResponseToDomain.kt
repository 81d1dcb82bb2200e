/*
 * Converts a remote Widget into the domain Widget by round-tripping it through Gson JSON, so
 * fields match by serialized name, not by Kotlin type.
 */
package com.zoho.salesiq.data.widgets.repository.mapper

import com.google.gson.Gson
import com.zoho.salesiq.data.widgets.datasources.remote.responses.Widget

fun Widget.toDomainEntity(gson: Gson, widgetId: String? = null): com.zoho.salesiq.domain.widgets.entities.Widget {
    // When the response has no widget meta but the caller supplies an id, the domain object is
    // built by hand. Details are re-serialised, a null responseId becomes an empty string, and the
    // meta holds only the id with an empty name.
    return if (this.widget == null && widgetId != null) {
        com.zoho.salesiq.domain.widgets.entities.Widget(
            gson.fromJson(gson.toJson(this.details), com.zoho.salesiq.domain.widgets.entities.Widget.Details::class.java),
            this.responseId ?: "",
            this.status,
            com.zoho.salesiq.domain.widgets.entities.WidgetMeta(widgetId, "", null, null),
            this.error
        )
    } else
        gson.fromJson(gson.toJson(this), com.zoho.salesiq.domain.widgets.entities.Widget::class.java)
}
