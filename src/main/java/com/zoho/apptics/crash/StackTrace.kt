package com.zoho.apptics.crash

import android.app.ApplicationExitInfo
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.exceptions.PlatformCrashType
import com.zoho.apptics.core.currentTime
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * Utility object for generating stack trace-related data for crash analysis.
 *
 * This object provides methods to extract and format stack traces for both ANR (Application Not Responding)
 * exceptions and regular exceptions, ensuring that crash reports contain sufficient information for debugging.
 *
 */
internal object StackTrace {
    /**
     * Caps the cause chain walk at ten throwables, the top one included, which also ends a cause
     * chain that loops back on itself.
     */
    private const val CAUSE_DEPTH = 10
    /**
     * Byte limit that StackTraceBuffer enforces on the formatted trace.
     */
    const val MAX_STACK_TRACE_LENGTH = 100_000

    /**
     * Extracts the full stack trace from an ApplicationExitInfo object.
     *
     * This method reads the main thread's stack trace from an ANR event.
     *
     * @param applicationExitInfo The exit info object from the system containing ANR details
     * @return The formatted stack trace as a string, or null if the trace cannot be retrieved
     */
    private fun getFullStackTrace(applicationExitInfo: ApplicationExitInfo): String? {
        // A read failure and a missing trace stream both yield null, which makes buildANR return
        // null.
        val inputStream = try {
            applicationExitInfo.traceInputStream
        } catch (exception: IOException) {
            DebugLogger.error("AppticsCrash Tracker - An error occurred while retrieving the ANR stack trace.", exception)
            return null
        } ?: return null
        val reader = BufferedReader(
            InputStreamReader(
                inputStream, StandardCharsets.UTF_8
            )
        )
        val stringBuilder = StringBuilder()
        // Both flags latch: once set they are never cleared, so every line from the "main" marker
        // line onward is kept until the end marker.
        var shouldProcess = false
        var isProcessed = false
        var stackTrace = ""
        try {
        while (true) {
            val line = reader.readLine() ?: break
            if (line.startsWith("\"main\" ", false)) shouldProcess = true
            if (line.startsWith("----- end", false)) isProcessed = true
            // The end check runs before the append, so the end marker line itself is never
            // included. If no end marker is read before end of input, the result stays an empty
            // string rather than null, and buildANR still builds a report.
            if (isProcessed) {
                stackTrace = stringBuilder.toString()
                break
            }
            if (shouldProcess) {
                stringBuilder.append(line + "\n")
            }
        }
        } finally {
            reader.close()
        }
        return stackTrace
    }

    /**
     * Extracts the thread name from a thread declaration line in a stack trace.
     *
     * @param enter The line from the stack trace containing the thread name
     * @return The thread name including its quotes, or null if not found
     */
    private fun getThreadName(enter: String): String? {
        // Non-greedy, so only the first quoted run is taken, quotes included; a line starting with
        // "main" prio=5 yields "main" with its quotes.
        val regex = "\"(.*?)\"".toRegex()
        val matchResult = regex.find(enter)
        return matchResult?.value
    }

    /**
     * Converts a list of stack trace lines into a list of ANRTrace objects.
     *
     * This method is not currently used.
     *
     * @param listOfTrace The list of stack trace lines
     * @return A list of ANRTrace objects, each containing a thread name and its stack trace
     */
    private fun makeStrace(listOfTrace: List<String>): ArrayList<ANRTrace> {
        val anrStackTrace: ArrayList<ANRTrace> = ArrayList()
        // Blank lines and lines without a quoted thread name produce no entry.
        listOfTrace.forEach { stackTrace ->
            if (stackTrace.length > 0) {
                val threadName = getThreadName(stackTrace)
                threadName?.let { anrStackTrace.add(ANRTrace(it, stackTrace)) }
            }
        }
        return anrStackTrace
    }

    /**
     * Builds a JSON object containing ANR (Application Not Responding) crash data.
     *
     * This method aggregates various device and app state information with the ANR stack trace.
     *
     * @param applicationExitInfo The exit info object from the system containing ANR details
     * @param timestamp The timestamp when the ANR occurred
     * @param issueName The issue name
     * @param customProperties Optional custom properties to include with the ANR data
     * @return A JSONObject containing the aggregated ANR data, or null if the stack trace cannot be retrieved
     */
    fun buildANR(
        applicationExitInfo: ApplicationExitInfo,
        timestamp: Long, issueName: String?, customProperties: JSONObject? = null
    ): JSONObject? {
        val stackTrace = getFullStackTrace(applicationExitInfo) ?: return null
        val buildException = JSONObject()
        buildException.put("issuename", issueName)
        // Both happenedat and listofhappenedtime take the caller's timestamp, not the current
        // time.
        buildException.put("happenedat", timestamp)
        // Precedence is the argument, then the tracker-wide properties, then an empty object, so
        // the key is always set.
        buildException.put("customproperties", customProperties ?: AppticsCrashTracker.customProperties ?: JSONObject())
        buildException.put("screenname", AppticsCrashTracker.currentActivityName)
        // Fixed at 0 here, whereas the other buildException records
        // AppticsModule.sessionStartTime.
        buildException.put("sessionstarttime", 0L)
        buildException.put("ram", AppticsModule.totalRAM)
        buildException.put("rom", AppticsModule.ROM)
        buildException.put("edge", AppticsModule.edgeStatus)
        buildException.put("batterystatus", AppticsModule.batteryLevelIn)
        buildException.put("orientation", AppticsModule.orientation.value)
        buildException.put("serviceprovider", AppticsModule.serviceProvider)
        buildException.put("networkstatus", AppticsModule.networkStatus)
        buildException.put("message", stackTrace)
        buildException.put("happenedcount", 1)
        // Always native for ANRs, whatever the platform.
        buildException.put("errortype", "native")
        buildException.put("listofhappenedtime", timestamp)
        return buildException
    }

    /**
     * Builds a JSON object containing exception data from a throwable.
     *
     * @param throwable The throwable object containing exception information
     * @param customProperties Optional custom properties to include with the exception data
     * @return A JSONObject containing the aggregated exception data
     */
    fun buildException(
        throwable: Throwable,
        customProperties: JSONObject? = null
    ): JSONObject {
        // A null message becomes an empty issue name.
        return buildException(
            throwable.message ?: "",
            throwable.processThrowable(),
            customProperties = customProperties
        )
    }

    /**
     * For an exception wrapping one cause the result reads "a.B: boom\n\tat
     * a.C.run(C.kt:12)\nCaused by: a.D: inner\n\tat ...". A null message is written as the text
     * null, and a class without a canonical name gets an empty name.
     */
    fun Throwable.processThrowable(): String {
        val stackTraceBuffer = StackTraceBuffer()
        var currentThrowable: Throwable? = this
        var depth = 1
        while (currentThrowable != null && depth <= CAUSE_DEPTH) {
            val append =
                "${if (depth <= 1) "" else "\nCaused by: "}${currentThrowable.javaClass.canonicalName ?: ""}: ${currentThrowable.message}".toByteArray()
            // Each header and each frame line is a separate write; a write that would pass the
            // limit is skipped whole, yet a later, shorter one may still fit.
            stackTraceBuffer.write(append)
            currentThrowable.stackTrace.forEach { stackTraceElement ->
                val append =
                    "\n\tat ${stackTraceElement.className}.${stackTraceElement.methodName}(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"
                stackTraceBuffer.write(append.toByteArray())
            }
            currentThrowable = currentThrowable.cause
            depth++
        }
        return String(stackTraceBuffer.toByteArray())
    }

    /**
     * Builds a JSON object containing exception data.
     *
     * This method aggregates various device and app state information with the exception stack trace,
     * preparing it for submission to Apptics.
     *
     * @param issueName The issue name
     * @param stackTrace The formatted stack trace
     * @param platformType The platform the crash originated from
     * @param customProperties Optional custom properties to include with the exception data
     * @return A JSONObject containing the aggregated exception data
     */
    fun buildException(
        issueName: String, stackTrace: String,
        platformType: PlatformCrashType = PlatformCrashType.NATIVE_CRASH,
        customProperties: JSONObject? = null
    ): JSONObject {
        // One timestamp feeds both happenedat and listofhappenedtime so they always match.
        val time = currentTime

        // Exhaustive over PlatformCrashType, so adding a platform fails compilation until it gets
        // a string here.
        val errorType = when (platformType) {
            PlatformCrashType.NATIVE_CRASH -> "native"
            PlatformCrashType.JS_CRASH -> "reactnative"
            PlatformCrashType.FLUTTER_CRASH -> "flutter"
        }

        val buildException = JSONObject()
        buildException.put("networkstatus", AppticsModule.networkStatus)
        buildException.put("serviceprovider", AppticsModule.serviceProvider)
        buildException.put("orientation", AppticsModule.orientation.value)
        buildException.put("batterystatus", AppticsModule.batteryLevelIn)
        buildException.put("edge", AppticsModule.edgeStatus)
        buildException.put("ram", AppticsModule.totalRAM)
        buildException.put("rom", AppticsModule.ROM)
        buildException.put("sessionstarttime", AppticsModule.sessionStartTime)
        buildException.put("customproperties", customProperties ?: AppticsCrashTracker.customProperties ?: JSONObject())
        buildException.put("issuename", issueName)
        buildException.put("screenname", AppticsCrashTracker.currentActivityName)
        buildException.put("happenedat", time)
        buildException.put("message", stackTrace)
        buildException.put("happenedcount", 1)
        buildException.put("listofhappenedtime", time)
        buildException.put("errortype", errorType)

        return buildException
    }
}
