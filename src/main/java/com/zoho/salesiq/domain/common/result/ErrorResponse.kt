package com.zoho.salesiq.domain.common.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Kept from shrinking so the JSON keys still map onto these fields.
 */
@Keep
data class ErrorResponse(@JsonKey("error") val error: Error) {
    @Keep
    data class Error(
        @JsonKey("code") val code: Int,
        @JsonKey("message") val message: String?,
        @JsonKey("param") val param: String?,
    )
}
