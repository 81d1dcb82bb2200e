/*
 * Wraps Apptics network calls with device and user checks and bearer-token authentication, running
 * on the IO dispatcher. makeNetworkRequestWithAuth syncs the stored device and the optional user,
 * then picks a device record and fetches a JWT bearer token. It passes the network, token, device
 * and user to the caller's request lambda, and retries once with a refreshed token when the
 * session has expired. makeRequestWithAuthUsingPreFetchedValues skips syncing, uses only stored
 * records, and asks for the token without a network fetch. Both return apiFailureResponse whenever
 * a required record, binding or token is missing.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.network.AppticsResponse.StatusCodes
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsAuthProtocolImpl(
    private val appticsNetwork: AppticsNetwork,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticResetManager: ResetApptics
) : AppticsAuthProtocol {

    /**
     * A device is usable only when every id is set; -1 and an empty deviceId mark unset fields.
     */
    private fun AppticsDeviceInfo.isValidDevice() = modelId != -1L
            && osVersionId != -1L
            && deviceId.isNotEmpty()
            && timeZoneId != -1L
            && deviceTypeId != -1L

    override suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (AppticsNetwork , String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse = withContext(Dispatchers.IO) {

        // Sync Device first
        val deviceInfo = appticsDeviceManager.getDeviceInfoWithId(deviceRowId)
            ?: return@withContext AppticsResponse.apiFailureResponse()

        // Device sync runs even though deviceInfo was already read, and a failed sync response is
        // returned to the caller unchanged.
        val deviceResponse = appticsDeviceManager.syncDeviceWithRetry()
        if (!deviceResponse.isSuccess)
            return@withContext deviceResponse

        // Sync User, if required
        val userInfo = if (userRowId == -1) null else {
            // Sync User
            with(appticsUserManager) {
                // A userRowId of -1 means no user; otherwise a failed user sync aborts the whole
                // request with that sync's response.
                val userResponse = syncUserWithRetry(userRowId)

                if (!userResponse.isSuccess)
                    return@withContext userResponse

                // Get the Synced User Information
                getUserWithRowId(userRowId)
            }
        }

        // May be null; only needed when the stored device is incomplete.
        val currentDeviceInfo = appticsDeviceManager.getCurrentDeviceInfo()

        // Fall back to the current device when the stored one is incomplete
        val selectedDevice = if (deviceInfo.isValidDevice()) deviceInfo else currentDeviceInfo
            ?: return@withContext AppticsResponse.apiFailureResponse()

        // Only the null case matters here: the binding is not used further, but a device that
        // cannot produce it fails the request.
        val metaBinding = selectedDevice.asMetaJson() ?: return@withContext AppticsResponse.apiFailureResponse()
        // The token subject is the device id when a user row is given, otherwise the anonymous id.
        val userId = if (userRowId != -1) {
            selectedDevice.deviceId
        } else {
            selectedDevice.anonymousId
        }

        val authToken = appticsJwtManager.getBearerToken(userId) ?: return@withContext AppticsResponse.apiFailureResponse()
        val networkResponse = networkRequest(appticsNetwork, authToken, selectedDevice, userInfo)
        // INVALID_DATA or INVALID_ATTEMPT triggers a reset, but the failed response still goes
        // back to the caller.
        if (!networkResponse.isSuccess) {
            if (networkResponse.statusCode == StatusCodes.INVALID_DATA ||
                networkResponse.statusCode == StatusCodes.INVALID_ATTEMPT
            ) {
                appticResetManager.reset()
            }
        }

        if (networkResponse.isSuccess) {
            return@withContext networkResponse
        }

        // Only SESSION_TOKEN_EXPIRED gets a retry; every other failure is returned directly.
        if (networkResponse.statusCode != StatusCodes.SESSION_TOKEN_EXPIRED) {
            return@withContext networkResponse
        }

        // If Token is Expired, get another token (without cache)
        val refreshedToken = appticsJwtManager.getBearerToken(userId, doRefresh = true)
            ?: return@withContext AppticsResponse.apiFailureResponse()

        // Re-attempt the Network Request
        val retryResponse  = networkRequest(appticsNetwork, refreshedToken, selectedDevice, userInfo)
        // The retry happens once, and its response is returned without further status checks or
        // reset.
        return@withContext retryResponse
    }

    /**
     * Unlike the method above, this one does no device or user sync and has no fallback to the
     * current device.
     */
    override suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceRowId: Int,
        userRowId: Int,
        networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse
    ): AppticsResponse = withContext(Dispatchers.IO) {

        val deviceInfo = appticsDeviceManager.getDeviceInfoWithId(deviceRowId)
            ?: return@withContext AppticsResponse.apiFailureResponse()
        // An incomplete stored device fails at once instead of being swapped for the current one.
        if (!deviceInfo.isValidDevice()) return@withContext AppticsResponse.apiFailureResponse()

        val userInfo = if (userRowId == -1) {
            null
        } else {
            appticsUserManager.getUserWithRowId(userRowId)
        }

        // If the user row is not found, the request still proceeds with null user info, while the
        // token subject stays the device id because userRowId is not -1.
        if (userInfo != null) {
            if (userInfo.appticsUserId?.isEmpty() == true)
                return@withContext AppticsResponse.apiFailureResponse()

            // A user with an org id must already have an Apptics org id, or the request fails.
            if (!userInfo.orgId.isNullOrBlank() && userInfo.appticsOrgId.isBlank())
                return@withContext AppticsResponse.apiFailureResponse()
        }

        val userId = if (userRowId != -1) {
            deviceInfo.deviceId
        } else {
            deviceInfo.anonymousId
        }

        // dontFetchFromNetwork limits the lookup to an already available token; null fails the
        // request, and there is no refresh retry here.
        val authToken = appticsJwtManager.getBearerToken(userId, dontFetchFromNetwork = true) ?: return@withContext AppticsResponse.apiFailureResponse()

        // Process Network/Application Response
        val networkResponse = networkRequest(appticsNetwork, authToken, deviceInfo, userInfo)
        return@withContext networkResponse
    }
}
