/*
 * Wraps a remote API service so that each network call comes back as a SiqResult, with either a
 * payload on success or an SiqError type and cause on failure. The three visitor fetches count a
 * response as good when it carries a data list, and they unwrap the list's first element. The
 * message, push and upload methods check the HTTP status first, and they add the response headers
 * and a paging flag to MessageApiResponse payloads. Every method maps thrown errors the same way.
 * The repository holds no state beyond the injected service, so its methods can be called in any
 * order.
 */
package unnamed

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushAttachment
import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushNotification
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class VisitorHistoryRepository(private val visitorHistoryApiService: VisitorHistoryApiService) {
    
    /**
     * Success here depends on whether the service returned a data list, not on the HTTP status,
     * and the first element of that list is unwrapped with getDataOrThrow.
     */
    suspend fun fetchVisitorData(authKey: String, portalId: String): SiqResult<Any> {
        return try {
            val response = visitorHistoryApiService.fetchVisitorData(authKey, portalId, true)
            if (response.data != null) {
                try {
                    // An empty list makes index 0 throw, and the inner catch maps that to
                    // InvalidResponse, just as it does for anything thrown inside getDataOrThrow.
                    val result = response.data[0].getDataOrThrow()
                    SiqResult.success(result)
                } catch (e: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } else {
                if (response.errorBody != null) {
                    // Reading the body happens inside the outer try, so an IOException while
                    // reading becomes NetworkError; the message is the trimmed text, so " bad
                    // key\n" becomes "bad key".
                    val errorBody = response.errorBody.string()
                    SiqResult.failure(SiqError.Type.ErrorResponse, Exception(errorBody.trim()))
                } else {
                    // With neither data nor an error body, the response carried nothing the caller
                    // could use.
                    SiqResult.failure(SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            // Errors thrown outside the inner catch land here: IOException becomes NetworkError,
            // IllegalArgumentException becomes InvalidRequest, and anything else becomes
            // ErrorResponse.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
    
    /**
     * This method trusts the HTTP status, unlike the fetches above, so a successful response
     * without body data still succeeds and returns Unit.
     */
    suspend fun fetchMessages(chatId: String): SiqResult<Any> {
        return try {
            val response = visitorHistoryApiService.fetchMessages(chatId)
            val apiResponse = response.response
            val data = response.data
            
            if (apiResponse.isSuccessful) {
                if (data != null) {
                    try {
                        val messages = data.data
                        // Only MessageApiResponse payloads get the headers and the paging flag;
                        // any other payload type is returned untouched.
                        if (messages is MessageApiResponse) {
                            // Message pages carry the HTTP headers and the paging flag
                            messages.headers = response.response.headers
                            // Comparing with true turns a null or false flag into false, so
                            // moreDataAvailable is true only when the response explicitly sets it.
                            messages.moreDataAvailable = data.moreDataAvailable == true
                            SiqResult.success(messages)
                        } else {
                            SiqResult.success(data.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult.success(Unit)
                }
            } else {
                if (response.errorBody != null) {
                    val errorBody = response.errorBody.string()
                    // On a failed status the trimmed body is wrapped in ErrorResponseException,
                    // whereas the three data-list methods use a plain Exception.
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.trim()))
                } else {
                    SiqResult.failure(SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
    
    /**
     * Follows the same flow as fetchVisitorData, but the service takes screenName first, then
     * chatId, visitorId, cnvId and the fixed true, an order that differs from this method's
     * signature.
     */
    suspend fun fetchVisitorHistoryPage(
        chatId: Long,
        cnvId: Long,
        screenName: String,
        visitorId: String
    ): SiqResult<Any> {
        return try {
            val response = visitorHistoryApiService.fetchVisitorHistoryPage(screenName, chatId, visitorId, cnvId, true)
            if (response.data != null) {
                try {
                    val result = response.data[0].getDataOrThrow()
                    SiqResult.success(result)
                } catch (e: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } else {
                if (response.errorBody != null) {
                    val errorBody = response.errorBody.string()
                    SiqResult.failure(SiqError.Type.ErrorResponse, Exception(errorBody.trim()))
                } else {
                    SiqResult.failure(SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
    
    /**
     * Follows the same data-list flow as fetchVisitorData, and all six string arguments are
     * forwarded in the order they are declared.
     */
    suspend fun fetchVisitorSessions(
        screenName: String,
        chatId: String,
        visitorId: String,
        cnvId: String,
        lastConvId: String,
        appId: String
    ): SiqResult<Any> {
        return try {
            val response = visitorHistoryApiService.fetchVisitorSessions(screenName, chatId, visitorId, cnvId, lastConvId, appId)
            if (response.data != null) {
                try {
                    val result = response.data[0].getDataOrThrow()
                    SiqResult.success(result)
                } catch (e: Throwable) {
                    SiqResult.failure(SiqError.Type.InvalidResponse, e)
                }
            } else {
                if (response.errorBody != null) {
                    val errorBody = response.errorBody.string()
                    SiqResult.failure(SiqError.Type.ErrorResponse, Exception(errorBody.trim()))
                } else {
                    SiqResult.failure(SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
    
    suspend fun sendPushNotification(
        sid: Long,
        screenName: String,
        uuid: String,
        title: String,
        message: String,
        targetLink: String,
        imageUri: String
    ): SiqResult<Any> {
        // The JSON body is built before the try, so anything thrown while building it reaches the
        // caller instead of becoming a SiqResult failure.
        val json = JSONObject()
        // Keys go out in snake_case, so uuid "u1" and targetLink "x" produce a body containing
        // "uuid":"u1" and "target_link":"x".
        json.put("uuid", uuid)
        json.put("title", title)
        json.put("message", message)
        json.put("target_link", targetLink)
        json.put("image_uri", imageUri)
        
        // The media type states that the JSON text is UTF-8, and this literal always parses, so
        // toMediaTypeOrNull does not return null here.
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return try {
            // sid is passed second to the service, even though it is the first parameter of this
            // method.
            val response = visitorHistoryApiService.sendPushNotification(screenName, sid, body)
            val apiResponse = response.response
            val data = response.data
            
            if (apiResponse.isSuccessful) {
                if (data != null) {
                    try {
                        val result = data.data
                        if (result is MessageApiResponse) {
                            result.headers = response.response.headers
                            result.moreDataAvailable = data.moreDataAvailable == true
                            SiqResult.success(result as PushNotification)
                        } else {
                            SiqResult.success(data.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    // A successful status with no data returns Unit, the same as in fetchMessages.
                    SiqResult.success(Unit)
                }
            } else {
                if (response.errorBody != null) {
                    val errorBody = response.errorBody.string()
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.trim()))
                } else {
                    SiqResult.failure(SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
    
    /**
     * Builds a multipart body with purpose, id and file parts in that order and posts it with the
     * auth key; the response is then handled the same way as in fetchMessages.
     */
    suspend fun uploadAttachment(
        authKey: String,
        purpose: String,
        id: String,
        filePath: String,
        progressListener: IndexSelectionListener
    ): SiqResult<Any> {
        // File only wraps the path, and nothing here checks that the file exists before the
        // upload.
        val file = File(filePath)
        
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.addPart(
            MultipartBody.Part.createFormData("purpose", purpose)
        )
        multipartBuilder.addPart(
            MultipartBody.Part.createFormData("id", id)
        )
        
        // Every upload is labelled image/jpeg whatever the file actually contains, and
        // progressListener is used only by being handed to FileRequestBody.
        val requestBody = FileRequestBody(file, "image/jpeg", progressListener)
        // The part's filename is the last path segment, so /tmp/pic.jpg is sent as pic.jpg.
        multipartBuilder.addPart(
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        )
        
        // Like the push body, the multipart body is built outside the try, so failures while
        // building it are not turned into SiqResult values.
        val multipartBody = multipartBuilder.build()
        return try {
            val response = visitorHistoryApiService.uploadAttachment(authKey, multipartBody)
            val apiResponse = response.response
            val data = response.data
            
            if (apiResponse.isSuccessful) {
                if (data != null) {
                    try {
                        val result = data.data
                        if (result is MessageApiResponse) {
                            result.headers = response.response.headers
                            result.moreDataAvailable = data.moreDataAvailable == true
                            SiqResult.success(result as PushAttachment)
                        } else {
                            SiqResult.success(data.data)
                        }
                    } catch (e: Throwable) {
                        SiqResult.failure(SiqError.Type.InvalidResponse, e)
                    }
                } else {
                    SiqResult.success(Unit)
                }
            } else {
                if (response.errorBody != null) {
                    val errorBody = response.errorBody.string()
                    SiqResult.failure(SiqError.Type.ErrorResponse, ErrorResponseException(errorBody.trim()))
                } else {
                    SiqResult.failure(SiqError.Type.UnknownError)
                }
            }
        } catch (e: Throwable) {
            // This mapping matches the other five methods, so callers can treat failures from all
            // six the same way.
            when (e) {
                is IOException -> SiqResult.failure(SiqError.Type.NetworkError, e)
                is IllegalArgumentException -> SiqResult.failure(SiqError.Type.InvalidRequest, e)
                else -> SiqResult.failure(SiqError.Type.ErrorResponse, e)
            }
        }
    }
}
