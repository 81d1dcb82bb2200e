/*
 * Routes log text to two places. logWithLevel and logError send a tag and message to the imported
 * logger, chosen by numeric level. logDetails, logApiMessage and logApiCall each build one string
 * and pass it to LogArchiver.recordLog under PEX_LOG or API_LOG. As a Kotlin object this is a
 * singleton, and its init block runs once, on first use of any member.
 */
package unnamed

import com.zoho.apptics.logger.AppticsLogger
import com.zoho.salesiq.SalesIQApplication
import kotlin.Pair

object AppLogger3 {
    const val DEFAULT_LEVEL: Int = 0

    init {
        RemoteLogger()

        SalesIQApplication.applicationScope
    }

    @JvmStatic
    fun logWithLevel(logLevel: Int, tag: String, message: String) {
        // Levels 2 to 5 each go to their own logger method. Every other value, including
        // DEFAULT_LEVEL 0 and 6, goes to e.
        when (logLevel) {
            2 -> AppticsLogger.v(tag, message)
            3 -> AppticsLogger.d(tag, message)
            4 -> AppticsLogger.i(tag, message)
            5 -> AppticsLogger.w(tag, message)
            else -> AppticsLogger.e(tag, message)
        }
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
            // 6 has no branch of its own in logWithLevel, so it reaches the else branch.
            logWithLevel(6, tag, message)
    }

    @JvmStatic
    fun logDetails(event: String, vararg params: Pair<String, Any?>) {
        // When the flag is off, nothing is built or recorded.
        if (FeatureFlags2.enableDebugLogs) {
            val sb = StringBuilderUtil.builderOf(event)

            for (pair in params) {
                // Each pair adds " | key: value" after the builder's starting text, so ("id" to 5)
                // adds " | id: 5" and a null value prints as null.
                sb.append(" | ").append(pair.component1()).append(": ").append(pair.component2())
            }

            LogArchiver.recordLog(LogLevel.PEX_LOG, sb.toString())
        }
    }

    @JvmStatic
    fun logApiMessage(message: String) {
        LogArchiver.recordLog(LogLevel.API_LOG, message)
    }

    @JvmStatic
    fun logApiCall(url: String, method: String, statusCode: Int, duration: Long, requestHeaders: Map<*, *>, responseHeaders: Map<*, *>, requestBody: String?, responseBody: String?) {
            val sb = StringBuilder()
            // The first line holds method, status, duration and URL, for example "GET 200 35ms |
            // /x". Each later section is added only when it has content.
            sb.append("$method $statusCode ${duration}ms | $url").append('\n')

            if (requestHeaders.isNotEmpty()) {
                // Header entries become "key: value" joined by "; ", all on one line.
                sb.append("ReqH: ${requestHeaders.entries.joinToString("; ", transform = { (key, value) -> "$key: $value" })}").append('\n')
            }

            if (responseHeaders.isNotEmpty()) {
                sb.append("ResH: ${responseHeaders.entries.joinToString("; ", transform = { (key, value) -> "$key: $value" })}").append('\n')
            }

            // A null or blank body is left out; any other body is trimmed first.
            if (requestBody != null && !requestBody.isBlank()){
                sb.append("ReqB: ${requestBody.trim()}").append('\n')
            }

            if (responseBody != null && !responseBody.isBlank()){
                sb.append("ResB: ${responseBody.trim()}").append('\n')
            }


        // trimEnd removes the newline after the last section, so the record does not end in a
        // blank line.
        LogArchiver.recordLog(LogLevel.API_LOG, sb.toString().trimEnd())

    }
}
