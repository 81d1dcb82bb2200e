package com.zoho.apptics.core.exceptions

import org.json.JSONObject

interface ExceptionManager {
    /**
     * Stores a crash (an ANR when anrError); with attemptInstantSync, or while the app is still
     * launching, the crash is sent at once as well.
     */
    suspend fun recordCrash(exception: JSONObject, anrError: Boolean, attemptInstantSync: Boolean, isAppInLaunchState: Boolean)

    /**
     * Stores a non-fatal exception; it is sent on the next sync.
     */
    suspend fun recordNonFatal(statJson: JSONObject)

    suspend fun syncCrash()

    suspend fun syncNonFatal()

    suspend fun isExceptionDataAvailable(): Boolean
}
