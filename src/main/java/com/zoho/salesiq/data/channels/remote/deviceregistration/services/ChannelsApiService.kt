/*
 * Declares the Retrofit endpoints for agent-channel device registration and test notifications.
 * Each takes the portal's screen name as a path segment and a prebuilt JSON body, and returns the
 * raw Response so callers can inspect the status, error body and headers themselves.
 */
package com.zoho.salesiq.data.channels.remote.deviceregistration.services

import com.zoho.salesiq.data.channels.remote.deviceregistration.responses.DeviceRegistrationResponse
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChannelsApiService {
    /**
     * One PUT serves both registering and unregistering; the body's "unregister" flag picks which.
     */
    @PUT("api/v2/{screen_name}/agentchannels/registration")
    suspend fun getDeviceRegistration(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody
    ): Response<SiqRestResponse<DeviceRegistrationResponse>>

    /**
     * Sends a test notification to the installation named in the body (the path is inferred from
     * the registration call's).
     */
    @POST("api/v2/{screen_name}/agentchannels/testnotification")
    suspend fun sendTestNotifications(
        @Path("screen_name") screenName: String,
        @Body requestBody: RequestBody
    ): Response<SiqRestResponse<DeviceRegistrationResponse>>
}
