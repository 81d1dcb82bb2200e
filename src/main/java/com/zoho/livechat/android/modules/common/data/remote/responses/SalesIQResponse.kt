/*
 * Wraps the outcome of a remote call as either data or a ResponseError, along with the HTTP code,
 * headers and paging metadata. The constructor is private, so instances come from the companion's
 * success and failure factories or from copy. The paging fields are mutable and are set after
 * construction.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

import androidx.annotation.Keep
import com.zoho.livechat.android.utils.LiveChatUtil

@Keep
class SalesIQResponse<ResponseType> private constructor(
    val data: ResponseType?,
    val error: ResponseError?,
    private val responseCode: Int = -1,
    val headers: Map<String, String>? = null
) {
    /**
     * Computed once at construction; the default code of -1 counts as failure, so success(data)
     * without a responseCode has isSuccess false.
     */
    val isSuccess = responseCode in 200..299

    var moreDataAvailable: Boolean = false
    var syncTime: Long? = null
    var duration: Long? = null

    /**
     * Rebuilds through the private constructor, then re-applies the mutable fields because the
     * constructor does not take them; the default data is this.data cast to the new type.
     */
    fun <NewResponseType> copy(
        data: NewResponseType? = this.data as NewResponseType?,
        error: ResponseError? = this.error,
        responseCode: Int = this.responseCode,
        moreDataAvailable: Boolean = this.moreDataAvailable,
        syncTime: Long? = this.syncTime,
        duration: Long? = this.duration,
        headers: Map<String, String>? = this.headers
    ): SalesIQResponse<NewResponseType> = SalesIQResponse(
        data, error, responseCode, headers
    ).apply {
        this.moreDataAvailable = moreDataAvailable
        this.syncTime = syncTime
        this.duration = duration
    }

    companion object {

        fun <ResponseType> failure(error: ResponseError, responseCode: Int = -1): SalesIQResponse<ResponseType> {
            LiveChatUtil.log(error.throwable)
            return SalesIQResponse(null, error, responseCode)
        }

        fun <ResponseType> success(
            data: ResponseType?,
            responseCode: Int = -1,
            moreDataAvailable: Boolean = false,
            syncTime: Long? = null,
            headers: Map<String, String>? = null,
            duration: Long? = null
        ): SalesIQResponse<ResponseType> = SalesIQResponse(
            data, null, responseCode, headers
        ).apply {
            this.moreDataAvailable = moreDataAvailable
            this.syncTime = syncTime
            this.duration = duration
        }

        /**
         * Wraps a local exception with code -1 and its trimmed message; no HTTP code is passed, so
         * the result is never successful.
         */
        fun <ResponseType> failure(throwable: Throwable): SalesIQResponse<ResponseType> {
            LiveChatUtil.log(throwable)
            return SalesIQResponse(
                null,
                ResponseError(
                    errorResponse = ErrorResponse(ErrorResponse.Error(code = -1, message = throwable.message?.trim())),
                    throwable = throwable
                )
            )
        }
    }
}
