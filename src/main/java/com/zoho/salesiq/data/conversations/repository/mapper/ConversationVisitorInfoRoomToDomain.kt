/*
 * Turns a stored visitor-info row back into a domain ConversationVisitorInfo by parsing each JSON
 * string column with the supplied Gson. Columns with a specific domain type, namely conversation,
 * location, browser and tracking details, parse into those classes. Permissions, system details,
 * time, app details and integration details stay as generic JsonObject trees. Text fields are
 * copied over, and a null column stays null.
 */
package com.zoho.salesiq.data.conversations.repository.mapper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo

/**
 * soid and conversationId come from the arguments, not from the entity's own columns.
 */
fun ConversationVisitorInfoEntity.toDomainEntity(soid: Long,conversationId: Long,gson: Gson):ConversationVisitorInfo{

    // integrationDetails may hold either the Clearbit JSON or the scrapy JSON, depending on which
    // one toRoomEntity stored. Parsing it as a plain JsonObject takes either shape without a
    // dedicated class.
    return ConversationVisitorInfo(
        soid = soid,
        conversationId = conversationId,
        name = this.name,
        firstName = this.firstName,
        lastName = this.lastName,
        salutation = this.salutation,
        phone = this.phone,
        email = this.email,
        conversationDetails = this.conversationDetails?.let { gson.fromJson(it,ConversationVisitorInfo.ConversationDetails::class.java) },
        applicationPermission = this.applicationPermissions?.let { gson.fromJson(it,JsonObject::class.java) },
        devicePermission = this.devicePermissions?.let { gson.fromJson(it,JsonObject::class.java) },
        locationDetails = this.locationDetails?.let { gson.fromJson(it,ConversationVisitorInfo.LocationDetails::class.java) },
        browserDetails = this.browserDetails?.let { gson.fromJson(it,ConversationVisitorInfo.BrowserDetails::class.java) },
        systemDetails = this.systemDetails?.let { gson.fromJson(it,JsonObject::class.java) },
        time = this.time?.let { gson.fromJson(it,JsonObject::class.java) },
        appDetails = this.appDetails?.let { gson.fromJson(it,JsonObject::class.java) },
        trackingDetails = this.trackingDetails?.let { gson.fromJson(it,ConversationVisitorInfo.TrackingDetails::class.java) },
        integrationDetails = this.integrationDetails?.let { gson.fromJson(it,JsonObject::class.java) },

    )
}
