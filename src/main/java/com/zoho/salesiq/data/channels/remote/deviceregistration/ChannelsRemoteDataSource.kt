/*
 * Builds JSON request bodies for push-device registration and test notifications, sends them
 * through ChannelsApiService, and turns each Retrofit response or thrown exception into a
 * SiqResult. registerDevice copies selected keys of a loosely typed device-info table into a
 * nested "device_info" object, then wraps it with the unregister flag and the priority. Both
 * methods map a successful body to success and an error body to ErrorResponse with its trimmed
 * text. IOException becomes NetworkError and IllegalArgumentException becomes InvalidRequest.
 */
package com.zoho.salesiq.data.channels.remote.deviceregistration

import com.zoho.salesiq.data.channels.remote.deviceregistration.responses.DeviceRegistrationResponse
import com.zoho.salesiq.data.channels.remote.deviceregistration.services.ChannelsApiService
import com.zoho.salesiq.data.common.remote.responses.SiqRestResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import java.util.Hashtable
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

class ChannelsRemoteDataSource @Inject constructor(private val channelsApiService: ChannelsApiService) {

    /**
     * Each outcome except one returns straight from inside the runCatching blocks, which works
     * because runCatching is inline. The code after the block runs only when something threw or a
     * failed response had no error body.
     */
    suspend fun registerDevice(
        screenName: String,
        unregister: Boolean,
        priority: String,
        deviceInfo: Hashtable<Any, Any>,
        installationId: String?,
        registrationId: String,
        serviceProvider: String
    ): SiqResult<DeviceRegistrationResponse> {
        val deviceInfoObj = JSONObject()
        deviceInfoObj.put("os", "android")
        deviceInfoObj.put("registration_id", registrationId)
        deviceInfoObj.put("service_provider", serviceProvider)
        if (installationId != null) {
            deviceInfoObj.put("installation_id", installationId)
        }
        // Values are read with toString, so entries that are not strings are accepted. "duid" and
        // "sinfo" are sent as numbers only when they parse: "13" becomes os_version 13, while
        // "13.1" is not a valid Int and the field is silently left out.
        if (deviceInfo["duid"] != null) {
            deviceInfo["duid"].toString().toLongOrNull()?.let { deviceInfoObj.put("device_id", it) }
        }
        if (deviceInfo["dinfo"] != null) {
            deviceInfoObj.put("device_info", deviceInfo["dinfo"].toString())
        }
        if (deviceInfo["sinfo"] != null) {
            deviceInfo["sinfo"].toString().toIntOrNull()?.let { deviceInfoObj.put("os_version", it) }
        }
        if (deviceInfo["appid"] != null) {
            deviceInfoObj.put("appid", deviceInfo["appid"].toString())
        }
        if (deviceInfo["nfchannel"] != null) {
            deviceInfoObj.put("channel", deviceInfo["nfchannel"].toString())
        }
        val requestJson = JSONObject()
        requestJson.put("unregister", unregister)
        requestJson.put("priority", priority)
        requestJson.put("device_info", deviceInfoObj)
        // Building the body and making the call both sit inside runCatching, so exceptions from
        // either step reach the mapping at the end.
        val result = runCatching {
            val requestBody = requestJson.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            val response: Response<SiqRestResponse<DeviceRegistrationResponse>> = channelsApiService.getDeviceRegistration(
                screenName,
                requestBody
            )
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    runCatching {
                        // A MessageApiResponse payload is first given the raw response headers and
                        // the envelope's moreDataAvailable flag, which is false when absent.
                        if (body.data is MessageApiResponse) {
                            val messageApiResponse = body.data as MessageApiResponse
                            messageApiResponse.headers = response.raw().headers
                            messageApiResponse.moreDataAvailable = response.body()?.moreDataAvailable == true
                            return SiqResult.success(messageApiResponse as DeviceRegistrationResponse)
                        }
                        return SiqResult.success(body.data)
                    }.onFailure {
                        return SiqResult.failure(SiqError.Type.InvalidResponse, it)
                    }
                }
                // A successful response with no body is reported as InvalidResponse.
                return SiqResult.failure(SiqError.Type.InvalidResponse)
            }
            // The error body is read once as a string and trimmed before it is wrapped.
            response.errorBody()?.let {
                return SiqResult.failure(
                    SiqError.Type.ErrorResponse,
                    ErrorResponseException(
                        it.string().trim()
                    )
                )
            }
            // This is reached only for a failed response without an error body, and the null value
            // makes the mapping below report UnknownError.
            null
        }
        return when (val e = result.exceptionOrNull()) {
            null -> SiqResult.failure(SiqError.Type.UnknownError, Exception())
            is CancellationException -> throw e
            is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
            is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
            else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
        }
    }

    /**
     * Sends the installation details with VoIP turned off and [title] as the test notification's
     * text; the outcome maps as in registerDevice.
     */
    suspend fun registerVoip(screenName: String, title: String, installationId: String): SiqResult<DeviceRegistrationResponse> {
        val requestJson = JSONObject()
        requestJson.put("installation_id", installationId)
        requestJson.put("voip", false)
        requestJson.put("title", title)
        // A failed response without an error body gives UnknownError directly. For thrown
        // exceptions, IOException and IllegalArgumentException map as in registerDevice, and any
        // other throwable becomes ErrorResponse.
        return try {
            val response = channelsApiService.sendTestNotifications(
                screenName, requestJson.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            )
            if (response.isSuccessful) {
                // A successful response without a body is not treated as a failure; the result is
                // built from Unit instead.
                response.body()?.let { SiqResult.success(it.data) } ?: SiqResult<DeviceRegistrationResponse>(Unit)
            } else {
                response.errorBody()?.let { SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim())) }
                    ?: SiqResult.failure(SiqError.Type.UnknownError, Exception())
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
