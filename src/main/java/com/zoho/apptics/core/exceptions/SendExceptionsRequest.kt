/*
 * Sends one batch of stored exception rows, named by processedRows, through one of two auth calls
 * on appticsAuthProtocol; each call hands its lambda a network client, a key, device info and user
 * info that may be null. Inside either lambda, retry info for the rows is read, the current time
 * is captured, and a request is built from device, user and module state, with crashStatsArray as
 * the payload. Once the call returns, the captured time is stored for the same row ids, and the
 * response is passed on unchanged.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.network.AppticsHttpService
import org.json.JSONArray

/**
 * withTimeOut picks the prefetched-auth path, whose call sets withAggressiveTimeout; otherwise both
 * branches build the same request.
 */
internal suspend fun ExceptionManagerImpl.sendExceptions(
    withTimeOut: Boolean = false,
    deviceRowId: Int,
    userRowId: Int,
    exceptionType: ExceptionManagerImpl.ExceptionType,
    processedRows: ArrayList<Int>,
    crashStatsArray: JSONArray
) = if (withTimeOut) {
    DebugLogger.debug("AppticsCrashTracker - Called \"makeRequestWithAuthUsingPreFetchedValues\" method.")
    // The if-expression is the function body, so whatever this call returns is the result of
    // sendExceptions.
    appticsAuthProtocol.makeRequestWithAuthUsingPreFetchedValues(deviceRowId, userRowId) { network, key, appticsDeviceInfo, appticsUserInfo ->
        val retryInfo = getRetryInfo(exceptionType, identifierIds = processedRows)
        // The time is captured before the request is sent, so the stored last-attempt time marks
        // when this attempt started. Retry info is read first so the request carries the earlier
        // attempt's timestamps, not this one's.
        val now = currentTime
        // Only one of deviceId and anonDeviceId is set: when user info is present, deviceId, orgId
        // and userId are filled, and when it is absent, only anonDeviceId is set, carrying the
        // anonymous id.
        val request = AppticsHttpService.sendExceptions(
            isDebugViewEnabled = AppticsModule.isDebugViewEnabled,
            exceptionType = exceptionType.value,
            authToken = "Bearer $key",
            mapid = appticsDeviceInfo.appticsMapId,
            apid = appticsDeviceInfo.appticsApid,
            identifier = context.packageName,
            deviceId = if (appticsUserInfo != null) appticsDeviceInfo.deviceId else null,
            anonDeviceId = if (appticsUserInfo == null) appticsDeviceInfo.anonymousId else null,
            orgId = if (appticsUserInfo != null) {
                val id = appticsUserInfo.appticsOrgId
                // orgId stays null when the id is blank.
                if (!id.isBlank()) {
                    id
                } else {
                    null
                }
            } else null,
            userId = if (appticsUserInfo != null) appticsUserInfo.appticsUserId else null,
            requestBody = buildExceptionPayloadString(
                crashStatsArray = crashStatsArray,
                appticsDeviceInfo = appticsDeviceInfo
            ),
            portalId = context.zsoId,
            projectID = projectId,
            frameworkId = appticsDeviceInfo.appticsFrameworkId,
            appVersionId = appticsDeviceInfo.appticsAppVersionId,
            retryCount = retryInfo?.retryCount,
            firstAttemptTimestamp = retryInfo?.firstAttemptTimestamp,
            lastAttemptTimestamp = retryInfo?.lastAttemptTimestamp
        )
        // apply returns the call's result unchanged, and the timestamp write below runs once the
        // call has returned, whatever response it holds.
        return@makeRequestWithAuthUsingPreFetchedValues network.callWith(
            withAggressiveTimeout = true,
            request = request
        ).apply {
            // Storing now for these row ids means the next getRetryInfo for them sees this attempt
            // as the latest.
            updatePreviousTimestampToDatabase(
                identifierIds = processedRows,
                timeStampValue = now,
                function = exceptionType
            )
        }
    }
} else {
    DebugLogger.debug("AppticsCrashTracker - Called \"makeNetworkRequestWithAuth\" method.")
    // This branch takes the same steps as the prefetched branch; only the auth call and the
    // timeout flag differ, so a change to the request must be made in both.
    appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { network, key, appticsDeviceInfo, appticsUserInfo ->
        val retryInfo = getRetryInfo(exceptionType, identifierIds = processedRows)
        val now = currentTime
        val request = AppticsHttpService.sendExceptions(
            isDebugViewEnabled = AppticsModule.isDebugViewEnabled,
            exceptionType = exceptionType.value,
            authToken = "Bearer $key",
            mapid = appticsDeviceInfo.appticsMapId,
            apid = appticsDeviceInfo.appticsApid,
            identifier = context.packageName,
            deviceId = if (appticsUserInfo != null) appticsDeviceInfo.deviceId else null,
            anonDeviceId = if (appticsUserInfo == null) appticsDeviceInfo.anonymousId else null,
            orgId = if (appticsUserInfo != null) {
                val id = appticsUserInfo.appticsOrgId
                if (!id.isBlank()) {
                    id
                } else {
                    null
                }
            } else null,
            userId = if (appticsUserInfo != null) appticsUserInfo.appticsUserId else null,
            requestBody = buildExceptionPayloadString(
                crashStatsArray = crashStatsArray,
                appticsDeviceInfo = appticsDeviceInfo
            ),
            portalId = context.zsoId,
            projectID = projectId,
            frameworkId = appticsDeviceInfo.appticsFrameworkId,
            appVersionId = appticsDeviceInfo.appticsAppVersionId,
            retryCount = retryInfo?.retryCount,
            firstAttemptTimestamp = retryInfo?.firstAttemptTimestamp,
            lastAttemptTimestamp = retryInfo?.lastAttemptTimestamp
        )
        // withAggressiveTimeout is left at its default here, unlike the prefetched path.
        return@makeNetworkRequestWithAuth network.callWith(
            request = request
        ).apply {
            // This is the same write-back as the prefetched branch, and it runs once the call
            // returns.
            updatePreviousTimestampToDatabase(
                identifierIds = processedRows,
                timeStampValue = now,
                function = exceptionType
            )
        }
    }
}
