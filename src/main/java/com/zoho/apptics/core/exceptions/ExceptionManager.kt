package com.zoho.apptics.core.exceptions

import org.json.JSONObject

interface ExceptionManager {
    /**
     * Stores a crash; with attemptDelivery the crash is sent at once as well.
     */
    suspend fun recordCrash(statJson: JSONObject, attemptDelivery: Boolean = false)

    /**
     * Stores a non-fatal exception; it is sent on the next sync.
     */
    suspend fun recordNonFatal(statJson: JSONObject)

    suspend fun syncCrash()

    suspend fun syncNonFatal()

    suspend fun isExceptionDataAvailable(): Boolean
}
