/*
 * Flattens a visitor-info response into its Room row, turning each nested object into a JSON
 * string column. Name, contact, permission, location, browser, system, time and app fields come
 * from moreVisitorDetails. Conversation and tracking details come from the response itself. The
 * integration column stores clearBitDetails when it is given, and otherwise the scrapy details.
 */
package com.zoho.salesiq.data.conversations.repository.mapper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationVisitorInfoResponse

/**
 * A non-null clearBitDetails is changed in place, so the caller's object keeps the added "extras"
 * member after the call.
 */
fun ConversationVisitorInfoResponse.toRoomEntity(conversationId:Long,soid:Long,clearBitDetails: JsonObject?,gson: Gson):ConversationVisitorInfoEntity{
    if (clearBitDetails != null) {
        // Any existing "extras" member is replaced by the response's clearBit data.
        clearBitDetails.add("extras",gson.toJsonTree(this.integrationDetails?.clearBit))
    }
    // When moreVisitorDetails is null, every column read through it is null. Inside this block
    // `this` is that object, so the response's own fields are reached through this@toRoomEntity.
    return with(moreVisitorDetails){
        ConversationVisitorInfoEntity(
            soid = soid,
            conversationId = conversationId,
            name = this?.visitorDetails?.name,
            firstName = this?.visitorDetails?.firstName,
            lastName = this?.visitorDetails?.lastName,
            salutation = this?.visitorDetails?.salutation,
            phone = this?.visitorDetails?.phone,
            email = this?.visitorDetails?.email,
            applicationPermissions = this?.permission?.application?.let { gson.toJson(it) },
            devicePermissions = this?.permission?.device?.let { gson.toJson(it) },
            locationDetails = this?.locationDetails?.let { gson.toJson(it) },
            browserDetails = this?.browserDetails?.let { gson.toJson(it) },
            systemDetails = this?.systemDetails?.let { gson.toJson(it) },
            time = this?.time?.let { gson.toJson(it) },
            appDetails = this?.appDetails?.let { gson.toJson(it) },
            conversationDetails = this@toRoomEntity.conversationDetails?.let { gson.toJson(it) },
            trackingDetails = this@toRoomEntity.trackingDetails?.let { gson.toJson(it) },
            integrationDetails = clearBitDetails?.let { gson.toJson(it) } ?: this@toRoomEntity.integrationDetails?.scrapy?.let { gson.toJson(it) }
        )
    }
}
