package com.zoho.salesiqembed.ktx

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * True when the text holds at least one non-blank character.
 */
fun String?.hasText(): Boolean = !isNullOrBlank()

/**
 * The number the text spells, or 0 when it spells none.
 */
fun String.toIntValue(): Int = trim().toIntOrNull() ?: 0

/**
 * The whole stream read as UTF-8 text and closed; "" for no stream.
 */
fun toString(inputStream: java.io.InputStream?): String =
    inputStream?.use { String(it.readBytes(), Charsets.UTF_8) } ?: ""

/**
 * Writes the parameters as a form body (key=value pairs, URL-encoded, joined by '&') and closes
 * the stream.
 */
fun writeData(outputStream: java.io.OutputStream, params: Map<String, String?>) {
    val body = params.entries.joinToString("&") { (key, value) ->
        java.net.URLEncoder.encode(key, "UTF-8") + "=" + java.net.URLEncoder.encode(value ?: "", "UTF-8")
    }
    outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
}

/**
 * Malformed JSON, a type mismatch or null json give null instead of throwing.
 */
fun <T> com.google.gson.Gson.fromJsonSafe(json: String?, classOfT: Class<T>): T? =
    runCatching { fromJson(json, classOfT) }.getOrNull()

fun Any?.isNotNull(): Boolean = this != null

fun Any?.isNull(): Boolean = this == null

/**
 * A message time as the chat shows it: hours and minutes, in the device's 12- or 24-hour form.
 * A null time gives an empty text.
 */
fun formattedTime(time: Long?): String {
    if (time == null) return ""
    val application = com.zoho.livechat.android.provider.MobilistenInitProvider.application()
    val pattern = if (application != null && android.text.format.DateFormat.is24HourFormat(application)) "HH:mm" else "hh:mm aa"
    return java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(java.util.Date(time))
}

/**
 * The whole number the value spells (a number's own value, "12" or " 12 "), or 0 for none.
 */
fun Any?.toIntOrZero(): Int = when (this) {
    is Number -> toInt()
    null -> 0
    else -> toString().trim().toIntOrNull() ?: 0
}

/**
 * As toIntOrZero, for longs.
 */
fun Any?.toLongOrZero(): Long = when (this) {
    is Number -> toLong()
    null -> 0L
    else -> toString().trim().toLongOrNull() ?: 0L
}

/**
 * The number the text spells, or defaultValue when it spells none ("null" among them).
 */
fun String?.toLongOr(defaultValue: Long): Long = this?.trim()?.toLongOrNull() ?: defaultValue

/**
 * The text with its HTML entities turned back into characters (LiveChatUtil.unescapeHtml); null stays null.
 */
fun String?.unEscapeHtml(): String? = com.zoho.livechat.android.utils.LiveChatUtil.unescapeHtml(this)

@JvmName("unEscapeHtmlOf")
fun unEscapeHtml(text: String?): String? = text.unEscapeHtml()

/**
 * Vibrates once in the given pattern (off/on times in milliseconds), where the device has a vibrator.
 */
fun android.content.Context.vibrate(timings: LongArray) {
    val vibrator = getSystemService(android.content.Context.VIBRATOR_SERVICE) as? android.os.Vibrator ?: return
    if (!vibrator.hasVibrator()) return
    vibrator.vibrate(android.os.VibrationEffect.createWaveform(timings, -1))
}

/**
 * A copy of the value whose Hashtables and lists are copied too (their other values are shared),
 * so the copy can be walked while the original changes.
 */
fun deepCopy(value: Any?): Any? = when (value) {
    is java.util.Hashtable<*, *> -> java.util.Hashtable<Any?, Any?>().also { copy -> value.forEach { (k, v) -> copy[k] = deepCopy(v) } }
    is List<*> -> ArrayList<Any?>(value.map { deepCopy(it) })
    else -> value
}
