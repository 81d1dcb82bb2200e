/*
 * Reverses toRoomEntity by parsing the JSON string stored in a widget row back into a list of
 * domain widgets.
 */
package com.zoho.salesiq.data.widgets.repository.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity
import com.zoho.salesiq.domain.widgets.entities.Widget

import java.util.ArrayList

fun WidgetEntity.toDomainEntity(gson: Gson): ArrayList<Widget>{
    // The anonymous TypeToken subclass keeps the ArrayList<Widget> generic type at runtime, so
    // Gson builds Widget objects instead of untyped maps.
    val type = object : TypeToken<ArrayList<Widget>>() {}.type
    return gson.fromJson(this.widget, type)
}
