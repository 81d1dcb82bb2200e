package com.zoho.apptics.feedback

import android.util.Log
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.feedback.data.LogData
import java.io.File

/**
 * Class Used to maintain logs and diagnostics information
 */
object AppticsLogs {

    private const val DIAGNOSTICS_LOGS_LIMIT = 100

    private const val DIAGNOSTICS_TYPE_LIMIT = 20

    private const val MAX_LOG_LIST_SIZE = 500

    private var logFile: File? = null

    private val logsWriteLock = Any()

    private val diagnosticsWriteLock = Any()

    private val logsList: ArrayList<String> = ArrayList()

    private val diagnosticInfoMap = HashMap<String, ArrayList<String>>()

    private fun writeToLogList(log: String) {
        synchronized(logsWriteLock) {
            // Keeps at most 500 entries, dropping the oldest before appending.
            if (logsList.size == MAX_LOG_LIST_SIZE) {
                DebugLogger.debug("AppticsFeedback - Log list size was 500. Removed 0 th index from the log list.")
                logsList.removeAt(0)
            }
            logsList.add(log)
            DebugLogger.debug("AppticsFeedback - Log has been added.")
        }
    }

    /**
     * Adds diagnostic info and the relevant data.
     */
    fun addDiagnosticsInfo(heading: String, key: String, value: String) {
        synchronized(diagnosticsWriteLock) {
            if (diagnosticInfoMap[heading] == null) {
                // Removes whichever heading HashMap iteration yields first, which need not be the
                // earliest added; the new heading is still added afterwards.
                if (diagnosticInfoMap.size > DIAGNOSTICS_TYPE_LIMIT) {
                    diagnosticInfoMap.remove(diagnosticInfoMap.keys.first())
                }
                // Each entry is stored as key and value joined by a newline, e.g. "os\n14".
                diagnosticInfoMap[heading] = ArrayList<String>().apply { add("$key\n$value") }
            } else {
                diagnosticInfoMap[heading]?.run {

                    // Per heading, keeps the latest 100 entries by dropping the oldest.
                    if (size == DIAGNOSTICS_LOGS_LIMIT) {
                        removeAt(0)
                    }
                    add("$key\n$value")
                }
            }
            DebugLogger.debug("AppticsFeedback - Diagnostics info has been added.")
        }
    }

    fun addLogFile(logFile: File) {
        // Missing files, or files of 1,000,000 bytes or more, are rejected and any previously
        // added file stays in place.
        if (logFile.exists() && logFile.length() < 1000000){
            this.logFile = logFile
            DebugLogger.debug("AppticsFeedback - Log file has been added.")
        } else {
            DebugLogger.debug("AppticsFeedback - Log limit has been exceeded.")
        }
    }

    internal fun getDiagnosticsList(): ArrayList<LogData> {
        val diagnosticsList = ArrayList<LogData>()
        synchronized(diagnosticsWriteLock) {
            // Flattens to one heading row flagged true followed by its entries flagged false.
            diagnosticInfoMap.forEach { (heading, valueList) ->
                diagnosticsList.add(LogData(heading, true))
                valueList.forEach {
                    diagnosticsList.add(LogData(it, false))
                }
            }
        }
        return diagnosticsList
    }

    /**
     * @return ArrayList of all logs.
     */
    internal fun getLogsList(): ArrayList<LogData> {
        val logList = ArrayList<LogData>()
        synchronized(logsWriteLock) {
            // forEachLine returns Unit, so the in-memory list is read only when no log file is
            // set; with a file, its lines replace the list entirely.
            logFile?.bufferedReader()?.forEachLine {
                logList.add(LogData(it, false))
            } ?: run {
                logsList.forEach { log ->
                    logList.add(LogData(log, false))
                }
            }
        }
        return logList
    }

    fun isDiagnosticsAvailable(): Boolean {
        return diagnosticInfoMap.isNotEmpty()
    }

    /**
     * To check whether the logsList is not empty or a log file has been added.
     */
    fun isLogsAvailable(): Boolean {
        return logsList.isNotEmpty() || logFile != null
    }

    /**
     * Resets all accumulated logs and diagnostic information within the current session.
     */
    fun resetLogsAndDiagnostics() {
        logFile = null
        synchronized(logsWriteLock) {
            logsList.clear()
            DebugLogger.debug("AppticsFeedback - clears all accumulated logs in this session.")
        }
        synchronized(diagnosticsWriteLock) {
            DebugLogger.debug("AppticsFeedback - clears all accumulated diagnostics in this session.")
            diagnosticInfoMap.clear()
        }
    }

    fun writeLog(log: String, logType: Int) {
        try {
            // For each valid level, logcat output depends on showLogState, but the entry is always
            // kept with a level prefix, e.g. writeLog("hello", Log.DEBUG) stores "D/hello".
            when (logType) {
                Log.VERBOSE -> {
                    if (AppticsModule.showLogState) Log.v("V/", log)

                    //Write v along with log while adding the log to the log list.
                    writeToLogList("V/$log")
                }
                Log.DEBUG -> {
                    if (AppticsModule.showLogState) Log.d("D/", log)

                    //Write d along with log while adding the log to the log list.
                    writeToLogList("D/$log")
                }
                Log.INFO -> {
                    if (AppticsModule.showLogState) Log.i("I/", log)

                    //Write i along with log while adding the log to the log list.
                    writeToLogList("I/$log")
                }
                Log.WARN -> {
                    if (AppticsModule.showLogState) Log.w("W/", log)

                    //Write w along with log while adding the log to the log list.
                    writeToLogList("W/$log")
                }
                Log.ERROR -> {
                    if (AppticsModule.showLogState) Log.e("E/", log)

                    //Write e along with log while adding the log to the log list.
                    writeToLogList("E/$log")
                }
                else -> {
                    // Unknown levels land in the catch below: logged, nothing stored, nothing
                    // thrown to the caller.
                    throw RuntimeException("logType $logType is invalid")
                }
            }
        } catch (e: Exception) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
        }
    }
}
