/*
 * Represents one log entry and serializes its level, tag, message, time, source location and
 * session start into a JSON object.
 */
package com.zoho.apptics.logger

import org.json.JSONObject

data class AppticsLog(
    val logLevel: LogLevel,
    val logTag: String,
    val logMessage: String,
    val timeStamp: Long
) {
    /**
     * Body properties are left out of the data class equals, hashCode and copy.
     */
    var sessionStartTime = 0L
    var fileName = ""
    var functionName = ""
    var lineNumber = ""

    fun asJson() = JSONObject().apply {
        put("level", logLevel.value)
        put("logmessage", logMessage)
        put("tag", logTag)
        put("logtime", timeStamp)
        put("filename", fileName)
        put("function", functionName)
        put("linenumber", lineNumber)
        put("sessionstarttime", sessionStartTime)
        put("threadname", "")
        put("queuename", "")
    }
}
