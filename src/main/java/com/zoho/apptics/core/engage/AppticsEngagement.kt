package com.zoho.apptics.core.engage

import org.json.JSONObject

/**
 * One tracked item (session, event, screen, api call, popup stat) held in memory until it is
 * written to EngagementStats.
 */
interface AppticsEngagement {
    fun asJSON(): JSONObject?

    fun size(): Int

    fun type(): AppticsEngagementType
}
