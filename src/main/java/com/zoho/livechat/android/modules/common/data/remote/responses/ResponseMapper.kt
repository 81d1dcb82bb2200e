/*
 * Turns Retrofit error responses and SalesIQResponse wrappers into SalesIQResult values:
 * parseError builds a ResponseError from the raw body, toFailure makes it a failed result, and
 * toResult picks success or failure.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.salesiqembed.ktx.fromJsonSafe
import retrofit2.Response

/**
 * Returns null if reading the body throws; a missing body still yields a ResponseError whose text
 * is null.
 */
fun parseError(apiResult: Response<*>, gson: Gson): ResponseError? {
    val errorBody = apiResult.errorBody()
    return try {
        // The body can only be read once, so the same text feeds both the parsed error and the exception
        val errorJson = errorBody?.string()?.trim()
        ResponseError(apiResult.code(), gson.fromJsonSafe(errorJson, ErrorResponse::class.java), Exception(errorJson))
    } catch (e: Exception) {
        null
    }
}

fun <T> ResponseError.toFailure(): SalesIQResult<T> {
    val errorMessage = errorResponse?.error?.message
    // Prefers the code inside the error body and falls back to the HTTP code, so a null body code
    // with HTTP 404 gives 404.
    val code = errorResponse?.error?.code ?: responseCode
    return SalesIQResult.EMPTY.failure(SalesIQResult.Error(errorMessage, code, throwable))
}

fun <T> SalesIQResponse<T>.toResult(): SalesIQResult<T> {
    return if (isSuccess) {
        SalesIQResult.EMPTY.success(data)
    } else {
        error?.toFailure() ?: SalesIQResult.EMPTY.failure(Exception())
    }
}
