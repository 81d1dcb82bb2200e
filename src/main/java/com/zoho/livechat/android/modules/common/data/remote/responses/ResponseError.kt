package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.Gson
import com.zoho.salesiqembed.ktx.fromJsonSafe
import retrofit2.Response

/**
 * A failed REST call: the HTTP code (-1 when there was no reply), the server's error body as
 * parsed, and what was thrown or built from the body.
 */
class ResponseError(
    val responseCode: Int = -1,
    val errorResponse: ErrorResponse?,
    val throwable: Throwable?
)

/**
 * The error of a reply from its error body ({error:{code, message}}); null when there is no
 * body or reading it fails.
 */
fun Response<*>.toError(gson: Gson): ResponseError? = try {
    errorBody()?.string()?.trim()?.let { errorJson ->
        ResponseError(code(), gson.fromJsonSafe(errorJson, ErrorResponse::class.java), Exception(errorJson))
    }
} catch (e: Exception) {
    null
}
