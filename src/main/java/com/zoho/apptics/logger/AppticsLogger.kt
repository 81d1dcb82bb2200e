package com.zoho.apptics.logger

import android.annotation.SuppressLint
import android.util.Log
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.currentTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The [AppticsLogger] class provides a centralized logging system for capturing
 * log messages and exceptions within the application. It allows users to log messages
 * at different severity levels (verbose, debug, info, warning, and error) and hands
 * each entry, serialized as JSON, to the logger module.
 *
 * This class is implemented as a singleton using the `object` keyword, ensuring
 * that there is only one instance of [AppticsLogger] throughout the application lifecycle.
 */

@SuppressLint("LogNotTimber")
object AppticsLogger {


    // Holds a reference to the logger module implementation, which handles the actual logging operations.
    internal var loggerModuleImpl: AppticsLoggerModule = AppticsLoggerModuleImpl

    // Dispatcher used for handling I/O operations that should run in the background.
    internal var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // Flag to determine whether to fetch log line information for better debugging; default is true.
    var grabLogLineInfo: Boolean = true

    /**
     * Disables logging functionality by setting the logger status to false.
     */
    @JvmStatic fun disable() {loggerModuleImpl.setLoggerStatus(false)}

    /**
     * Enables logging functionality by setting the logger status to true.
     */
    @JvmStatic fun enable() {loggerModuleImpl.setLoggerStatus(true)}

    /**
     * Retrieves the stack trace element where the log call originated.
     *
     * @param e The exception from which to extract the stack trace element.
     * @return A StackTraceElement representing the caller's location in the code, or null if not found.
     */
    private fun getCallerStackElement(e: Exception): StackTraceElement?{

        // Iterate through stack trace elements to find the first element that is not part of the logging framework.

        for (i in 3..e.stackTrace.size) {
            // Frames from this package or from Timber are skipped, so the recorded location is the
            // app code that called the logger and not a logging wrapper around it.
            if (e.stackTrace[i].className.startsWith("com.zoho.apptics.logger") ||
                e.stackTrace[i].className.startsWith("timber.log")) {
                if (i == e.stackTrace.size) return null
                else continue
            } else {
                // The first frame outside the logger and Timber is taken as the caller; later
                // frames are never looked at.
                return e.stackTrace[i]
            }
        }
        return null
    }

    /**
     * Checks if the logging functionality is currently enabled.
     *
     * @return Boolean indicating whether logging is enabled.
     */
    @JvmStatic fun isEnabled():Boolean{
        return loggerModuleImpl.isLoggerEnabled()
    }

    /**
     * Prepares an `AppticsLog` object to be sent for processing.
     *
     * This function constructs an `AppticsLog` object based on the provided logging parameters. The function also
     * retrieves caller information (filename, method name, and line number) based on whether the grabLogLineInfo
     * is set to true.
     *
     * @param logLevel The log level (e.g., INFO, DEBUG, ERROR).
     * @param logTag The tag associated with the log entry.
     * @param logMessage The message content of the log entry.
     * @param throwable An optional `Throwable` object, used for error logging.
     * @param timeStamp The timestamp of the log entry.
     * @return An `AppticsLog` object containing the provided log information and caller details.
     */
    private fun prepareLog(
        logLevel: LogLevel,
        logTag: String,
        logMessage: String,
        throwable: Throwable?,
        timeStamp: Long
    ): AppticsLog {
        // Converts the stack trace of a Throwable to a string and appends it to the message.
        val message = if (throwable != null) {
            logMessage + "\n" + Log.getStackTraceString(throwable)
        } else logMessage
        // Capturing a stack costs work on every call; with grabLogLineInfo off the lookup is
        // skipped and the placeholders below are used.
        val stackTraceElement : StackTraceElement? = if (grabLogLineInfo) {
            // Retrieves the caller's stack trace element using a new exception.
            getCallerStackElement(Exception())
        }
        else{
            null
        }
        // "-" and "0" stand in when line info is off or no caller frame is found, so these fields
        // are never null. addLogWithLineInfo uses "" for null values instead.
        val fileName =  stackTraceElement?.fileName ?: "-"
        val functionName =  stackTraceElement?.methodName ?: "-"
        val lineNumber = stackTraceElement?.lineNumber?.toString() ?: "0"
        // Passes the log details along with caller information to another function for preparing the log object.
        return prepareLogWithLineInfo(
            logLevel, logTag,message,
            fileName, functionName,
            lineNumber, timeStamp
        )
    }

    /**
     * Prepares an AppticsLog object with detailed line information suitable for debugging.
     *
     * This function creates an `AppticsLog` object with the provided parameters and additional
     * debugging information such as file name, method name, and line number. It ensures the log tag
     * and message meet the required constraints. If the log message exceeds 100,000 characters, it
     * logs a debug message and truncates it.
     *
     * @param logLevel The log level (e.g., INFO, DEBUG, ERROR).
     * @param logTag The tag associated with the log entry.
     * @param logMessage The message content of the log entry.
     * @param fileName The file name where the log was generated.
     * @param functionName The function name where the log was generated.
     * @param lineNumber The line number in the code where the log was generated.
     * @param timeStamp The timestamp for when the log was generated.
     *
     * @return An [AppticsLog] object containing the provided log information along with the
     * additional line information and session ID.
     *
     * @throws IllegalArgumentException if the log tag exceeds 10,000 characters, a warning is logged.
     */
    private fun prepareLogWithLineInfo(
        logLevel: LogLevel,
        logTag: String,
        logMessage: String,
        fileName : String,
        functionName: String,
        lineNumber: String,
        timeStamp: Long
    ): AppticsLog {
        // Validate logTag size
        require(logTag.length <= 10000) {
            // A tag over 10000 characters makes require throw IllegalArgumentException out of the
            // public logging call, so nothing is built or queued; this warning is written while
            // the exception message is built.
            Log.w(
                "Apptics Logger", "Tag length cannot be greater than 10000"
            )
        }
        // Check for large log messages and modify accordingly
        val message = if (logMessage.length > 100000) {
            // Only messages longer than 100000 characters are cut; anything at or below that
            // passes through unchanged.
            DebugLogger.debug("AppticsRemoteLogger - Log message exceeds 100000 characters and has been truncated.")
            logMessage.substring(0, 100000)
        } else {
            logMessage
        }
        // Create the base AppticsLog object with the provided parameters.
        val appticsLog = AppticsLog(
            logLevel = logLevel,
            logTag = logTag,
            logMessage = message,
            timeStamp = timeStamp
        )
        // Add detailed line information to the log object.
        with(appticsLog) {
            this.fileName = fileName
            this.functionName = functionName
            this.lineNumber = lineNumber
            // The session value is read when the entry is built, not when it is stored, so a
            // session change during the hand-off does not move the entry.
            sessionStartTime = loggerModuleImpl.getSessionId()
        }
        return appticsLog
    }
    /**
     * Adds a log entry with optional line information.
     *
     * @param logLevel The severity level of the log entry.
     * @param logTag An optional tag to categorize the log entry.
     * @param logMessage The message to log; can be null.
     * @param fileName The name of the file where the log was generated; can be null.
     * @param functionName The function in which the log was generated; can be null.
     * @param lineNumber The line number in the code where the log was generated; can be null.
     */
    @JvmOverloads
    fun addLogWithLineInfo(
        logLevel: Int,
        logTag: String = "",
        logMessage: String?,
        fileName : String?,
        functionName: String?,
        lineNumber: String?
    ) {
        // Check if remote logging is enabled
        if (!loggerModuleImpl.isLoggerEnabled()) {
            // The enabled check comes before any preparation, so a disabled logger does no caller
            // lookup or serialization. This method never writes to the console.
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        // Convert the logLevel integer to LogLevel enum, default to DEBUG if not found
        val logLevelEnum = LogLevel.values().findLast {
            // findLast means that if several entries share a value, the last one wins; an int with
            // no match falls back to DEBUG instead of failing.
            it.value == logLevel
        } ?: LogLevel.DEBUG
        // Create a detailed log object with the provided parameters and current timestamp
        val appticsLog = prepareLogWithLineInfo(
            logLevel = logLevelEnum,
            logTag = logTag, logMessage = logMessage ?: "",
            fileName = fileName ?: "", functionName = functionName ?: "",
            lineNumber = lineNumber ?: "",
            timeStamp = currentTime
        )

        CoroutineScope(ioDispatcher).launch {
            // Convert the log to JSON and add it to the logger module
            val log = appticsLog.asJson().toString()
            loggerModuleImpl.addLog(log)
        }
    }

    /**
     * These overloads give Java callers d(tag, msg) without the throwable.
     */
    @JvmOverloads
    fun d(tag: String, msg: String, th: Throwable? = null) {
        // Console output depends only on shouldPrintLog and happens even when remote logging is
        // disabled; the two switches are independent.
        if (loggerModuleImpl.shouldPrintLog()) Log.d(tag, msg, th)
        if (!loggerModuleImpl.isLoggerEnabled()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        // The entry, its timestamp and its caller frame are built on the calling thread before the
        // hand-off, so they reflect the call site even if the background work runs later or out of
        // order.
        val appticsLog = prepareLog(LogLevel.DEBUG, tag, msg, th, currentTime)
        // Each call gets a fresh scope with no parent, so nothing the caller cancels stops this
        // write; only JSON conversion and storage leave the calling thread.
        CoroutineScope(ioDispatcher).launch {
            // Convert the log to JSON and add it to the logger module
            val log = appticsLog.asJson().toString()
            loggerModuleImpl.addLog(log)
        }
    }
    @JvmOverloads
    fun e(tag: String, msg: String, th: Throwable? = null) {
        if (loggerModuleImpl.shouldPrintLog()) Log.e(tag, msg, th)
        if (!loggerModuleImpl.isLoggerEnabled()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        val appticsLog = prepareLog(LogLevel.ERROR, tag, msg, th, currentTime)
        CoroutineScope(ioDispatcher).launch {
            // Convert the log to JSON and add it to the logger module
            val log = appticsLog.asJson().toString()
            loggerModuleImpl.addLog(log)
        }
    }

    suspend fun flushLogs() {
        // This always uses Dispatchers.IO, not ioDispatcher, and does not join writes already
        // launched, so entries still pending may not be included in this sync.
        withContext(Dispatchers.IO){
            loggerModuleImpl.syncLogs()
        }
    }
    @JvmOverloads
    fun i(tag: String, msg: String, th: Throwable? = null) {
        if (loggerModuleImpl.shouldPrintLog()) Log.i(tag, msg, th)
        if (!loggerModuleImpl.isLoggerEnabled()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        val appticsLog = prepareLog(LogLevel.INFO, tag, msg, th, currentTime)
        CoroutineScope(ioDispatcher).launch {
            // Convert the log to JSON and add it to the logger module
            val log = appticsLog.asJson().toString()
            loggerModuleImpl.addLog(log)
        }
    }
    @JvmOverloads
    fun v(tag: String, msg: String, th: Throwable? = null) {
        if (loggerModuleImpl.shouldPrintLog()) Log.v(tag, msg, th)
        if (!loggerModuleImpl.isLoggerEnabled()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        val appticsLog = prepareLog(LogLevel.VERBOSE, tag, msg, th, currentTime)
        CoroutineScope(ioDispatcher).launch {
            // Convert the log to JSON and add it to the logger module
            val log = appticsLog.asJson().toString()
            loggerModuleImpl.addLog(log)
        }
    }
    @JvmOverloads
    fun w(tag: String, msg: String, th: Throwable? = null) {
        if (loggerModuleImpl.shouldPrintLog()) Log.w(tag, msg, th)
        if (!loggerModuleImpl.isLoggerEnabled()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        val appticsLog = prepareLog(LogLevel.WARNING, tag, msg, th, currentTime)
        CoroutineScope(ioDispatcher).launch {
            // Convert the log to JSON and add it to the logger module
            val log = appticsLog.asJson().toString()
            loggerModuleImpl.addLog(log)
        }
    }
    @JvmOverloads
    fun w(tag: String, th: Throwable) {
        // This overload logs an empty message; only the tag and throwable are passed on.
        if (loggerModuleImpl.shouldPrintLog()) Log.w(tag, th)
        if (!loggerModuleImpl.isLoggerEnabled()) {
            DebugLogger.debug("AppticsRemoteLogger - Remote Logger was disabled.")
            return
        }
        // The throwable goes to prepareLog, which puts its stack trace after the empty message.
        val appticsLog = prepareLog(LogLevel.WARNING, tag, "", th, currentTime)
        CoroutineScope(ioDispatcher).launch {
            // Convert the log to JSON and add it to the logger module
            val log = appticsLog.asJson().toString()
            loggerModuleImpl.addLog(log)
        }
    }
}
