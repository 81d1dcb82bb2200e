/*
 * Holds one screen visit as an engagement record. The name is fixed, while the timing, battery,
 * orientation, carrier and network fields are filled in by ScreenTracker when the screen is
 * entered and left. asJSON flattens them into a JSON object whose string length gives the record's
 * size.
 */
package com.zoho.apptics.analytics.internal.screen

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

data class Screen(
    val screenName: String,
) : AppticsEngagement {

    var startTime: Long = 0L
    var endTime: Long = 0L
    var sessionStartTime: Long = 0L
    var serviceProvider: String = ""
    var networkBandwidth: Int = 0
    var networkStatus: Int = -1
    /**
     * A value of -1 in the orientation, battery and network status fields means the value has not
     * been recorded.
     */
    var orientation: Int = -1
    var batteryIn: Int = -1
    var batteryOut: Int = -1
    var edge: String = ""

    override fun asJSON(): JSONObject = JSONObject().apply {
        put("screen", screenName)
        put("networkstatus", networkStatus)
        put("networkbandwidth", networkBandwidth)
        put("serviceprovider", serviceProvider)
        put("orientation", orientation)
        put("batteryin", batteryIn)
        put("batteryout", batteryOut)
        put("edge", edge)
        put("starttime", startTime)
        put("endtime", endTime)
        put("sessionstarttime", sessionStartTime)
    }

    override fun size(): Int = asJSON()?.toString()?.length ?: 0

    override fun type(): AppticsEngagementType = AppticsEngagementType.SCREEN
}
