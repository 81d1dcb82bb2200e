/*
 * Stores log JSON strings, syncs them, and holds an on/off switch.
 */
package com.zoho.apptics.core.remotelogging

interface RemoteLogsManager {
    suspend fun addLog(logJson: String)

    fun isEnabled(): Boolean

    fun setEnabled(value: Boolean)

    suspend fun syncLogs()
}
