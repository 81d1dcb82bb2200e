package com.zoho.apptics.analytics.internal.api

import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.session.SessionTracker
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import java.util.concurrent.ConcurrentHashMap

/**
 * APIs tracker to manage apptics API monitoring
 */

internal class ApiTracker(private val sessionTracker: SessionTracker) {

    private val onGoingApis = ConcurrentHashMap<Int, Api>()

    /**
     * Initiates api tracking. Use this method when API monitored is triggered
     * **param** - apiId - APPTICS ID for the API
     **param** - method - Name of the method
     **/
    fun startApi(apiId: Long, method: String): Int {
        val startTime = currentTime
        // The key comes from the string "apiId-startTime", so two starts of the same apiId within
        // one millisecond get the same key and the later entry replaces the earlier one.
        val trackId = "$apiId-$startTime".hashCode()
        val api = Api(apiId, method)
        api.startTime = startTime
        api.networkStatus=AppticsModule.networkStatus
        api.edge=AppticsModule.edgeStatus
        onGoingApis[trackId] = api
        return trackId
    }

    /**
     * Stops api tracking. Use this method when API monitored returns a response or exception
     * **param** - trackId - API track id received after calling startApi
     **param** - responseCode - response status or exception code
     **param** - errorMessage - response message or exception message
     **/
    fun stopApi(trackId: Int, responseCode: Int, errorMessage: String = "") {
        // An unknown trackId is ignored and nothing is recorded.
        onGoingApis.remove(trackId)?.let { api ->
            api.endTime = currentTime
            api.responseCode = responseCode
            api.responseMessage = errorMessage
            // Falls back to 0 when no session is current.
            api.sessionStartTime = sessionTracker.getCurrentSession()?.startTime ?: 0L
            AppticsAnalytics.addEngagementData(api)
        }
    }
}
