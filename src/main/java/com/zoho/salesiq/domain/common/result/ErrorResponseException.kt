/*
 * Exception whose message holds a raw JSON error body. Gson parses that body only when
 * getErrorResponse is called, and malformed JSON yields null instead of throwing.
 */
package com.zoho.salesiq.domain.common.result

import com.google.gson.Gson

class ErrorResponseException(errorResponse: String) : Exception(errorResponse) {
    fun getErrorResponse(gson: Gson): ErrorResponse? {
        return try {
            gson.fromJson(message, ErrorResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
