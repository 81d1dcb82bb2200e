/*
 * Extracts a numeric error code from a JSON response body shaped like {"error": {"code": N}}.
 * getErrorCode asks getErrorJsonObject for the nested error object and returns its integer code,
 * or -1 when the body is empty or has no error object or integer code.
 */
package com.zoho.livechat.android.api

import kotlin.Throws
import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

object MobilistenNetworkResult {
    @Throws(JSONException::class)
    @JvmStatic
    fun getErrorCode(response: String): Int {
        val errorJsonObject = getErrorJsonObject(response)
        // Only a value that org.json parsed as Int counts, so a code of 5.0 or "5" yields -1.
        return if (errorJsonObject != null && errorJsonObject.has("code") && !errorJsonObject.isNull("code") && errorJsonObject.get("code") is Int) {
            errorJsonObject.getInt("code")
        } else -1
    }

    @Throws(JSONException::class)
    private fun getErrorJsonObject(response: String): JSONObject? {
        var errorJsonObject: JSONObject? = null
        if (response.isNotEmpty()) {
            // A non-empty string that is not valid JSON throws JSONException here, and it reaches
            // the caller instead of producing -1.
            val responseJson = JSONObject(response)
            if (responseJson.has("error") && !responseJson.isNull("error") && responseJson["error"] is JSONObject) {
                errorJsonObject = responseJson.getJSONObject("error")
            }
        }
        return errorJsonObject
    }
}
