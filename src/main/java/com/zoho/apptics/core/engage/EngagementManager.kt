/*
 * Declares the engagement contract: taking in items, checking for stored data, splitting custom
 * event properties and syncing; onlyLastSession defaults to false.
 */
package com.zoho.apptics.core.engage

import org.json.JSONObject

interface EngagementManager {
    fun processEngagement(engagement: AppticsEngagement)

    suspend fun processInMemEngagements()

    suspend fun isEngagementDataAvailable(): Boolean

    fun segregateCustomEventProperty(customProperties: JSONObject): JSONObject

    suspend fun flush()

    suspend fun syncEngagements(onlyLastSession: Boolean = false)
}
