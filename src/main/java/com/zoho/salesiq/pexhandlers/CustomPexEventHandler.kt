/*
 * An abstract base for PEX event handlers that turns each callback into a labelled debug log
 * entry. Each overridden callback hands off to a matching log method. That method returns at once
 * unless a label was given and the debug-log flag is on; otherwise it passes named details to
 * insertPEXLog, which forwards them to AppLogger3. A subclass that overrides a callback can still
 * call these log methods to keep the logging.
 */
package com.zoho.salesiq.pexhandlers

import unnamed.AppLogger3
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXResponse
import unnamed.FeatureFlags2

abstract class CustomPexEventHandler @JvmOverloads constructor(
    private val logLabel: String? = null
) : PEXEventHandler {

    fun insertPEXLog(event: String, vararg details: Pair<String, Any?>) {
        AppLogger3.logDetails(event, *details)
    }

    /**
     * Both checks must pass, and the flag is read on every call, so changing it at runtime takes
     * effect from the next callback.
     */
    fun isLogEnabled(): Boolean = logLabel != null && FeatureFlags2.enableDebugLogs

    fun logBeforeSend(event: PEXEvent?) {
        if (!isLogEnabled()) return
        insertPEXLog("$logLabel onBeforeSend", "event" to event)
    }

    fun logComplete(response: PEXResponse?, success: Boolean) {
        if (!isLogEnabled()) return
        insertPEXLog(
            "$logLabel onComplete",
            "success" to success,
            "response" to response
        )
    }

    fun logFailure(error: PEXError?) {
        if (!isLogEnabled()) return
        // A null error still produces an entry with a null "error" detail, so a failure is never
        // skipped while logging is on.
        if (error == null) {
            insertPEXLog("$logLabel onFailure", "error" to null)
            return
        }

        insertPEXLog(
            "$logLabel onFailure",
            "code" to error.code,
            "message" to error.message,
            "error" to error.string
        )
    }

    fun logProgress(response: PEXResponse?) {
        if (!isLogEnabled()) return
        insertPEXLog(
            "$logLabel onProgress",
            "response" to response
        )
    }

    fun logSuccess(response: PEXResponse?) {
        if (!isLogEnabled()) return
        insertPEXLog(
            "$logLabel onSuccess",
            "response" to response
        )
    }

    /**
     * resTime is read null-safely, so a null event logs null for both details.
     */
    fun logTimeOut(event: PEXEvent?) {
        if (!isLogEnabled()) return
        insertPEXLog(
            "$logLabel onTimeOut",
            "responseTimeMs" to event?.resTime,
            "event" to event
        )
    }

    override fun onBeforeSend(event: PEXEvent?) {
        logBeforeSend(event)
    }

    override fun onComplete(response: PEXResponse?, success: Boolean) {
        logComplete(response, success)
    }

    override fun onFailure(error: PEXError?) {
        logFailure(error)
    }

    override fun onProgress(response: PEXResponse?) {
        logProgress(response)
    }

    override fun onSuccess(response: PEXResponse?) {
        logSuccess(response)
    }

    override fun onTimeOut(event: PEXEvent?) {
        logTimeOut(event)
    }
}
