/*
 * Returns the parsed error object only for an ErrorResponseException, and null for any other
 * throwable or an unparsable message.
 */
@file:JvmName("SiqErrorKt")

package com.zoho.salesiq.domain.common.result

import com.google.gson.Gson

fun Throwable.getError(gson: Gson): ErrorResponse.Error? {
    return when (this) {
        is ErrorResponseException -> getErrorResponse(gson)?.error
        else -> null
    }
}
