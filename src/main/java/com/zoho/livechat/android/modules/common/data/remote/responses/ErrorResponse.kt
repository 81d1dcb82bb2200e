/*
 * Models a JSON error body as a nested error object with a nullable numeric code and a nullable
 * message.
 */
package com.zoho.livechat.android.modules.common.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(@SerializedName("error") val error: Error) {
    @Keep
    data class Error(@SerializedName("code") val code: Int?, @SerializedName("message") val message: String?)
}
