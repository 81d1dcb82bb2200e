/*
 * Holds one app session's timing, battery, network and device readings and turns them into JSON
 * for engagement reporting. Only startTime and batteryIn are fixed at construction. The caller
 * fills in the other fields before asJSON or size is called.
 */
package com.zoho.apptics.analytics.internal.session

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType

import org.json.JSONObject

internal data class Session(val startTime: Long, val batteryIn: Int) : AppticsEngagement {
    var endTime: Long = 0L
    var isFirstSession = false
    var networkStatus = -1



    override fun type(): AppticsEngagementType {
        return AppticsEngagementType.SESSION
    }

    var batteryOut = -1

    var networkBandwidth = 0
    var serviceProvider: String = ""
    var orientation = -1
    var edge: String = ""
    var ram: String = ""
    var rom: String = ""

    override fun asJSON(): JSONObject? {
        // A session without both start and end time is not reported.
        if (startTime == 0L || endTime == 0L) {
            return null
        }

        return JSONObject().apply {
            put("firstsession", isFirstSession)
            put("starttime", startTime)
            put("endtime", endTime)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("orientation", orientation)
            put("edge", edge)
            put("ram", ram)
            put("rom", rom)
            put("serviceprovider", serviceProvider)
            put("batteryin", batteryIn)
            put("batteryout", batteryOut)
        }
    }

    /**
     * This is the character length of the JSON text. It stays 0 until endTime is set, and it is 0
     * whenever startTime is 0.
     */
    override fun size() = asJSON()?.toString()?.length ?: 0
}
