/*
 * Runs a Retrofit call and turns its outcome into a SalesIQResponse success or failure value. A
 * successful response with a data payload keeps the status code, more-data flag, sync time and
 * headers. An empty body or null data becomes a success with null data. Error payloads are parsed
 * with the shared Gson instance, with a fallback to a failure holding an exception built from the
 * payload's string form.
 */
package com.zoho.livechat.android.modules.common.data.remote.mappers

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError

import retrofit2.Response

internal inline fun <ResultType, reified ResponseType : SalesIQRestResponse<ResultType>> makeRetrofitRestCall(
    block: () -> Response<ResponseType>
): SalesIQResponse<ResultType?> {
    return try {
        block().run {
            if (isSuccessful) {
                body()?.run {
                    // Reading data from the parsed body may throw; the catch then treats the body
                    // as an error payload.
                    try {
                        val data = this.data
                        if (data != null) {
                            SalesIQResponse.success(
                                data = data,
                                responseCode = code(),
                                moreDataAvailable = this.moreDataAvailable,
                                syncTime = this.syncTime,
                                headers = raw().headers.toMap()
                            )
                        } else {
                            SalesIQResponse.success(null, responseCode = code())
                        }
                    } catch (_: Throwable) {
                        // Here the receiver is the parsed body; if toError returns null, the
                        // failure carries an Exception with the body's toString as its message.
                        toError(DataModule.gson)?.run {
                            SalesIQResponse.failure(error = this, responseCode = code())
                        } ?: SalesIQResponse.failure(throwable = Exception(this.toString()))
                    }
                } ?: SalesIQResponse.success(null, responseCode = code())
            } else {
                // A non-2xx response without an error body yields a failure with a message-less
                // Exception and no response code.
                errorBody()?.run {
                    toError(DataModule.gson)?.run {
                        SalesIQResponse.failure(error = this, responseCode = code())
                    } ?: SalesIQResponse.failure(throwable = Exception(this.toString()))
                } ?: SalesIQResponse.failure(throwable = Exception())
            }
        }
    } catch (e: Throwable) {
        // Anything thrown by block or while mapping the response ends up here as a failure
        // carrying that throwable, with no response code.
        SalesIQResponse.failure(throwable = e)
    }
}
