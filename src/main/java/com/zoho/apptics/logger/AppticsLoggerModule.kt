package com.zoho.apptics.logger

/**
 * What AppticsLogger needs from the logger module: the enabled switch, the session id and the
 * remote log queue.
 */
internal interface AppticsLoggerModule {
    fun isLoggerEnabled(): Boolean

    fun setLoggerStatus(status: Boolean)

    fun shouldPrintLog(): Boolean

    fun getSessionId(): Long

    suspend fun syncLogs()

    suspend fun addLog(logString: String)
}
