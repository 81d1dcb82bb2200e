package com.zoho.apptics.appupdates

import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.core.engage.AppticsEngagementType
import org.json.JSONObject

/**
 * One answer to an update alert (shown, update, remind later, never again), sent with the popup
 * stats under "appupdates".
 */
internal class AppticsInAppUpdateEngagement(
    private val updateId: String,
    private val action: Int,
    private val sessionStartTime: Long
) : AppticsEngagement {

    override fun asJSON(): JSONObject = JSONObject()
        .put("updateid", updateId)
        .put("action", action)
        .put("sessionstarttime", sessionStartTime)

    override fun size(): Int = asJSON().toString().length

    override fun type(): AppticsEngagementType = AppticsEngagementType.APP_UPDATES_POPUP
}
