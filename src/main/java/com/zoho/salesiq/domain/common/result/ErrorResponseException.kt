package com.zoho.salesiq.domain.common.result

import com.google.gson.a

class ErrorResponseException(errorResponse: String) : Exception(errorResponse) {
    /**
     * The exception message holds the raw body, and any parse failure returns null instead of
     * throwing.
     */
    fun getErrorResponse(gson: a): ErrorResponse? {
        return try {
            gson.e(ErrorResponse::class.java, message) as ErrorResponse
        } catch (e: Exception) {
            null
        }
    }
}
