/*
 * Takes ANR JSON with its time, and later syncs stored ANRs.
 */
package com.zoho.apptics.core.exceptions

import org.json.JSONObject

interface ANRManager {
    fun recordANR(anrStatsJSONObject: JSONObject, timestamp: Long)

    suspend fun syncANR()
}
