/*
 * Gson parsing that returns null instead of throwing on failure.
 */
package com.zoho.salesiq.ktx

import com.google.gson.Gson

fun <T> Gson.fromJsonSafe(json: String?, classOfT: Class<T>): T? {
    return runCatching { fromJson(json, classOfT) }.getOrNull()
}
