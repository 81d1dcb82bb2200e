package com.zoho.livechat.android.modules.common.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Matches a body shaped as an "error" object holding "code" and "message". Both inner fields may
 * be null.
 */
@Keep
data class ErrorResponse(@JsonKey("error") val error: Error) {
    @Keep
    data class Error(@JsonKey("code") val code: Int?, @JsonKey("message") val message: String?)
}
