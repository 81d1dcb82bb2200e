package com.zoho.messaging.platform.forms.data

import com.zoho.messaging.platform.forms.data.model.TimeZone
import java.util.Locale

/**
 * The time zones a date-time input offers: every zone id the platform knows, with its display
 * name and its current offset as "GMT+hh:mm".
 */
private val timeZoneList: List<TimeZone> by lazy {
    java.util.TimeZone.getAvailableIDs().map { id ->
        val zone = java.util.TimeZone.getTimeZone(id)
        val minutes = zone.getOffset(System.currentTimeMillis()) / 60000
        val offset = String.format(Locale.ENGLISH, "GMT%s%02d:%02d", if (minutes < 0) "-" else "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)
        TimeZone(id, zone.getDisplayName(Locale.getDefault()), offset)
    }
}

fun getTimeZones(): List<TimeZone> = timeZoneList
