/*
 * Each helper reads a Gson element as one type without throwing, and returns a fallback when the
 * Gson accessor fails.
 */
package com.zoho.salesiqembed.ktx

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * An object or array element falls back to its JSON text from toString.
 */
internal fun JsonElement.asStringSafe(): String {
    return kotlin.runCatching {
        asString
    }.getOrNull() ?: toString()
}

internal fun JsonElement.asBooleanSafe(): Boolean {
    return kotlin.runCatching {
        asBoolean
    }.getOrNull() ?: false
}

/**
 * A stored -1 and a failed read both give -1, so callers cannot tell them apart.
 */
internal fun JsonElement.asLongSafe(): Long {
    return kotlin.runCatching {
        asLong
    }.getOrNull() ?: -1
}

internal fun JsonElement.asIntSafe(): Int {
    return kotlin.runCatching {
        asInt
    }.getOrNull() ?: -1
}

internal fun JsonElement.asJsonObjectSafe(): JsonObject? {
    return kotlin.runCatching {
        asJsonObject
    }.getOrNull()
}

internal fun JsonElement.asJsonArraySafe(): JsonArray? {
    return kotlin.runCatching {
        asJsonArray
    }.getOrNull()
}
