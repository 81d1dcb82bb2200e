/*
 * Represents one analytics event as an engagement record. The name and group are fixed at
 * construction, while the context fields are mutable and filled in afterwards. asJSON flattens
 * everything into one JSON object, and that object's string length is reported as the record's
 * size.
 */
package com.zoho.apptics.analytics.internal.event

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

data class Event(
    val eventName: String,
    val groupName: String,
) : AppticsEngagement {

    var screen: String = ""
    var customProperties: JSONObject? = null
    var startTime: Long = 0L
    var endTime: Long = 0L
    var sessionStartTime: Long = 0L
    var networkStatus: Int = -1
    var networkBandwidth: Int = 0
    var edge: String = ""

    override fun asJSON(): JSONObject = JSONObject().apply {
        put("event", eventName)
        put("group", groupName)
        put("screen", screen)
        put("starttime", startTime)
        put("endtime", endTime)
        put("sessionstarttime", sessionStartTime)
        put("networkstatus", networkStatus)
        put("networkbandwidth", networkBandwidth)
        put("edge", edge)
        // The customproperties key is left out entirely when no custom properties were set, rather
        // than being written as null.
        customProperties?.let { put("customproperties", it) }
    }

    override fun size(): Int = asJSON().toString().length

    override fun type(): AppticsEngagementType = AppticsEngagementType.EVENT

}
