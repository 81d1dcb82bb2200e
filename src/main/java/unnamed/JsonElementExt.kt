/*
 * Gson conversion helpers that catch any exception from the conversion and return a fallback
 * instead: the element's toString(), null, false or -1.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A null receiver yields the text "null".
 */
fun JsonElement?.toStringOrElementString(): String =
    runCatching {
        this?.asString
    }.getOrNull() ?: this.toString()

fun JsonElement.toJsonObjectOrNull(): JsonObject? =
    runCatching {
        asJsonObject
    }.getOrNull()

fun JsonElement.toJsonArrayOrNull(): JsonArray? =
    runCatching {
        asJsonArray
    }.getOrNull()

fun JsonElement.toBooleanOrNull(): Boolean =
    runCatching {
        asBoolean
    }.getOrNull() ?: false

fun JsonElement.toIntOrMinusOne(): Int =
    runCatching {
        asInt
    }.getOrNull() ?: -1
