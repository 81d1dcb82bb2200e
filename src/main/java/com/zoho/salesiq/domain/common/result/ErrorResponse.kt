/*
 * Gson-mapped shape of an error body whose "error" object carries an integer code, plus a message
 * and param that may be null.
 */
package com.zoho.salesiq.domain.common.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(@SerializedName("error") val error: Error) {
    @Keep
    data class Error(
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String?,
        @SerializedName("param") val param: String?,
    )
}
