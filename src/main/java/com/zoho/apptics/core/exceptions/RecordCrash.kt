/*
 * Stores a crash, then sends it as a one-element CRASH batch and applies the response to that row.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ExceptionManagerImpl.recordCrash(
    statJson: JSONObject,
    forceAnonymous: Boolean,
    attemptDelivery: Boolean,
    isTimedDelivery: Boolean
) {
    // A null from addCrash ends the call with nothing sent.
    val stats = addCrash(statJson, forceAnonymous) ?: return
    // Skips sending only for a timed call with delivery off; non-timed calls send even when
    // attemptDelivery is false.
    if (!attemptDelivery && isTimedDelivery) return

    DebugLogger.debug("AppticsCrashTracker - Enter Attempt Sync or Timed Sync")

    val rowIds = arrayListOf(stats.rowId)
    val exceptionStat = JSONObject(stats.crashJson)
    val exceptionJson = JSONArray().apply {
        put(exceptionStat)
    }

    val response = sendExceptions(
        ExceptionManagerImpl.ExceptionType.CRASH,
        rowIds,
        stats.deviceRowId,
        stats.userRowId,
        exceptionJson,
        isTimedDelivery
    )
    updateCrashWithResponse(response,rowIds)
}
