package unnamed

import com.zoho.salesiq.data.channels.remote.deviceregistration.responses.DeviceRegistrationResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.IOException
import java.util.Hashtable
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Repository for device registration calls on the channels API.
 */
class DeviceRegistrationRepository2(
  private val channelsApiService: AgentChannelService
) {

  /**
   * Registers or unregisters a device with the push notification service.
   *
   * @param appID Application ID
   * @param unregister true to unregister, false to register
   * @param priority Notification priority
   * @param deviceInfo Device metadata
   * @param installationID Installation ID (optional)
   * @param registrationID Push registration token
   * @param networkProvider Push service provider
   * @return SiqResult containing the registration response
   */
  suspend fun registerDevice(
    appID: String,
    unregister: Boolean,
    priority: String,
    deviceInfo: Hashtable<String, Any?>,
    installationID: String?,
    registrationID: String,
    networkProvider: String
  ): SiqResult<DeviceRegistrationResponse> {
    val jsonDeviceInfo = JSONObject().apply {
      put("os", "android")
      put("registration_id", registrationID)
      put("service_provider", networkProvider)
      // A null installation ID leaves the key out rather than sending JSON null.
      installationID?.let { put("installation_id", it) }
      // duid is sent as device_id only when its string form parses as a Long; "12345" becomes
      // 12345, and "ab12" leaves the field out.
      deviceInfo["duid"]?.let { duid ->
        duid.toString().toLongOrNull()?.let { put("device_id", it) }
      }
      deviceInfo["dinfo"]?.let { dinfo ->
        put("device_info", dinfo.toString())
      }
      // sinfo is sent as os_version only when it parses as an Int; "33" is sent as 33, and "13.1"
      // is dropped.
      deviceInfo["sinfo"]?.let { sinfo ->
        sinfo.toString().toIntOrNull()?.let { put("os_version", it) }
      }
      // appid and nfchannel are sent as their string form, whatever type the table holds.
      deviceInfo["appid"]?.let { put("appid", it.toString()) }
      deviceInfo["nfchannel"]?.let { put("channel", it.toString()) }
    }

    val requestJson = JSONObject().apply {
      put("unregister", unregister)
      put("priority", priority)
      put("device_info", jsonDeviceInfo)
    }

    // Every return inside this try skips the mapping below. Only a thrown exception or the final
    // null reaches it.
    val error: Throwable? = try {
      val body = requestJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
      val response = channelsApiService.registerDevice(appID, body)
      if (response.httpResponse.isSuccessful) {
        val restResponse = response.body
        if (restResponse != null) {
          // A failure while reading or casting the body data is reported here as InvalidResponse,
          // so the outer type mapping never sees it.
          try {
            val data = restResponse.data
            if (data is MessageApiResponse) {
              // Message responses also carry the HTTP headers and the paging flag
              data.headers = response.httpResponse.headers
              data.moreDataAvailable = response.body?.moreDataAvailable == true
              return SiqResult.success(data as DeviceRegistrationResponse)
            }
            return SiqResult.success(restResponse.data)
          } catch (e: Throwable) {
            return SiqResult.failure(SiqError.Type.InvalidResponse, e)
          }
        }
        // A successful status with no body is reported as InvalidResponse.
        return SiqResult.failure(SiqError.Type.InvalidResponse)
      }
      // The trimmed error body text becomes the exception message.
      response.errorBody?.let {
        return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
      }
      // An unsuccessful status without an error body ends up as UnknownError.
      null
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      e
    }

    return if (error != null) {
      // Exceptions thrown while building the body or calling the service are sorted here by type.
      when (error) {
        is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
        is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
        else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
      }
    } else {
      SiqResult.failure(SiqError.Type.UnknownError)
    }
  }

  /**
   * Sends the installation details with VoIP turned off.
   *
   * @param appID Application ID
   * @param userName Title sent with the request
   * @param installationID Installation ID
   * @return SiqResult of the call
   */
  suspend fun registerVoip(
    appID: String,
    userName: String,
    installationID: String
  ): SiqResult<Unit> {
    // voip is always sent as false. Unlike registerDevice, the installation ID is required here.
    val requestJson = JSONObject().apply {
      put("installation_id", installationID)
      put("voip", false)
      put("title", userName)
    }

    val error: Throwable? = try {
      val body = requestJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
      val response = channelsApiService.sendTestNotifications(appID, body)
      if (response.httpResponse.isSuccessful) {
        val restResponse = response.body
        if (restResponse != null) {
          try {
            val data = restResponse.data
            if (data is MessageApiResponse) {
              // Message responses also carry the HTTP headers and the paging flag
              data.headers = response.httpResponse.headers
              data.moreDataAvailable = response.body?.moreDataAvailable == true
              return SiqResult.success(data as Unit)
            }
            return SiqResult.success(restResponse.data)
          } catch (e: Throwable) {
            return SiqResult.failure(SiqError.Type.InvalidResponse, e)
          }
        }
        // A successful status with no body still returns a Unit result.
        return SiqResult<Unit>(Unit)
      }
      response.errorBody?.let {
        return SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(it.string().trim()))
      }
      null
    } catch (e: Throwable) {
      e
    }

    return if (error != null) {
      when (error) {
        is IOException -> SiqResult.failure(SiqError.Type.NetworkError, error)
        is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, error)
        else -> SiqResult.failure(SiqError.Type.ErrorResponse, error)
      }
    } else {
      SiqResult.failure(SiqError.Type.UnknownError)
    }
  }

}
