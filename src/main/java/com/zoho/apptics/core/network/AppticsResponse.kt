/*
 * Turns a raw JSON server reply into a success flag, a status code and a data object, and does so
 * once, during construction. The "result" field picks the success or failure branch. On failure,
 * "error_code" is mapped onto StatusCodes. A null body, malformed JSON or an unknown result or
 * code ends as UNKNOWN_FAILURE. The companion factories build a response with no body and then
 * overwrite its public, mutable flag and code.
 */
package com.zoho.apptics.core.network

import org.json.JSONObject

class AppticsResponse(private val rawResponse: String? = null) {
    var isSuccess: Boolean = false
    var statusCode = StatusCodes.NONE
    /**
     * Stays an empty object unless a success reply carries a "data" object, so readers never get
     * null.
     */
    var dataJson: JSONObject = JSONObject()

    enum class StatusCodes{
        NONE,
        SUCCESS,
        UNKNOWN_HOST,
        UNKNOWN_FAILURE,
        URL_THROTTLING_ERROR,
        SESSION_TOKEN_EXPIRED,
        REFRESH_TOKEN_EXPIRED,
        INVALID_UUID,
        INVALID_DATA,
        INVALID_ATTEMPT
    }

    /**
     * Every branch of parseResponse sets statusCode, so NONE never survives construction; it can
     * only be seen if assigned again later.
     */
    init {
        parseResponse()
    }

    private fun parseResponse(){
        try {
            if(rawResponse != null){
                val jsonResponse =  JSONObject(rawResponse)
                val result = jsonResponse.optString("result")
                if(result == "success"){
                    isSuccess = true
                    statusCode = StatusCodes.SUCCESS
                    val data = jsonResponse.optJSONObject("data")
                    // optJSONObject gives null when "data" is missing or is not an object, and the
                    // empty object is used instead.
                    dataJson = data ?: JSONObject()
                }else if(result == "failure"){
                    isSuccess = false
                    // optString returns an empty string when "error_code" is absent, which falls
                    // through to the else branch as UNKNOWN_FAILURE.
                    statusCode = when(jsonResponse.optString("error_code")){
                        "INVALID_DATA" -> {
                            StatusCodes.INVALID_DATA
                        }
                        "INVALID_UUID"->{
                            StatusCodes.INVALID_UUID
                        }
                        "INVALID_TOKEN" ->{
                            // The server code "INVALID_TOKEN" is reported as
                            // REFRESH_TOKEN_EXPIRED, kept apart from SESSION_TOKEN_EXPIRED below.
                            StatusCodes.REFRESH_TOKEN_EXPIRED
                        }
                        "URL_ROLLING_THROTTLES_LIMIT_EXCEEDED" ->{
                            StatusCodes.URL_THROTTLING_ERROR
                        }
                        "INVALID_ATTEMPT" ->{
                            StatusCodes.INVALID_ATTEMPT
                        }
                        "SESSION_TOKEN_EXPIRED"->{
                            StatusCodes.SESSION_TOKEN_EXPIRED
                        }
                        else -> {
                            StatusCodes.UNKNOWN_FAILURE
                        }
                    }
                }else{
                    isSuccess = false
                    statusCode = StatusCodes.UNKNOWN_FAILURE
                }
            }else{
                isSuccess = false
                statusCode = StatusCodes.UNKNOWN_FAILURE
            }
        }
        catch (e: Exception){
            isSuccess = false
            statusCode = StatusCodes.UNKNOWN_FAILURE
        }
    }

    companion object{
        fun apiFailureResponse(): AppticsResponse {
            // With no body, parseResponse has already set UNKNOWN_FAILURE; the next two lines
            // state it explicitly.
            val appticsResponse = AppticsResponse()
            appticsResponse.isSuccess = false
            appticsResponse.statusCode = StatusCodes.UNKNOWN_FAILURE
            return appticsResponse
        }

        fun dummySuccessResponse(): AppticsResponse{
            val appticsResponse = AppticsResponse()
            appticsResponse.isSuccess = true
            appticsResponse.statusCode = StatusCodes.SUCCESS
            return appticsResponse
        }

        /**
         * UNKNOWN_HOST is produced only by this factory, never by parsing a reply.
         */
        fun unknownHostResponse(): AppticsResponse{
            val appticsResponse = AppticsResponse()
            appticsResponse.isSuccess = false
            appticsResponse.statusCode = StatusCodes.UNKNOWN_HOST
            return appticsResponse
        }
    }
}
