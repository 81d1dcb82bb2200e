/*
 * Holds one monitored API call as an engagement of type API, with its id and method fixed at
 * construction and its timing, response and network fields set afterwards by ApiTracker. asJSON
 * turns every field into a JSON object, and size measures that JSON.
 */
package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

internal data class Api internal constructor(val apiId: Long, val method: String) : AppticsEngagement {

    var responseCode: Int = 0
    var responseMessage: String = ""
    var startTime: Long = 0L
    var endTime: Long = 0L
    var sessionStartTime: Long = 0L
    /**
     * Stays -1 unless it is assigned, as ApiTracker does from AppticsModule.networkStatus.
     */
    var networkStatus = -1
    var networkBandwidth: Int = 0
    var edge: String = ""

    override fun type(): AppticsEngagementType
    = AppticsEngagementType.API


    override fun asJSON(): JSONObject {
        return JSONObject().apply {
            put("apiid", apiId)
            put("method", method)
            put("responsecode", responseCode)
            put("responsemessage", responseMessage)
            put("starttime", startTime)
            put("endtime", endTime)
            put("sessionstarttime", sessionStartTime)
            put("networkstatus", networkStatus)
            put("networkbandwidth", networkBandwidth)
            put("edge", edge)
        }
    }

    override fun size(): Int {
        // Builds and serialises the JSON again on each call and returns its character count.
        return asJSON().toString().length
    }

    override fun toString(): String {
        return "Api(apiId=$apiId, method=$method)"
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into 32 bits by XOR of its halves: apiId 0x100000002 gives 1 xor 2 =
        // 3.
        var result = (apiId xor (apiId ushr 32)).toInt()
        result = 31 * result + method.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Api) return false

        // Only apiId and method decide equality, matching hashCode, so timing and response fields
        // never affect it.
        if (apiId != other.apiId) return false
        if (method != other.method) return false

        return true
    }

}
