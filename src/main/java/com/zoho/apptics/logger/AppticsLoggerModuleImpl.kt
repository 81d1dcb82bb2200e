/*
 * Serves as the logger module: it hands enabling, syncing and adding logs to remoteLogsManager,
 * decides log printing from showLogState, and reports the session start time as the session id.
 */
package com.zoho.apptics.logger

import com.zoho.apptics.core.AppticsModule

internal object AppticsLoggerModuleImpl : AppticsModule(), AppticsLoggerModule {

    override fun onInit() {

    }

    override fun getModuleName(): Modules {
        return Modules.LOGGER
    }

    override fun isLoggerEnabled(): Boolean {
        return remoteLogsManager.isEnabled()
    }

    override fun setLoggerStatus(status: Boolean) {
        remoteLogsManager.setEnabled(status)
    }

    override fun shouldPrintLog(): Boolean {
        return showLogState
    }

    /**
     * The module registers no activity, fragment or app lifecycle listener.
     */
    override val moduleActivityLifeCycle: Nothing? get() {
        return null
    }

    override val moduleFragmentLifeCycle: Nothing? get() {
        return null
    }

    override val moduleAppLifeCycle: Nothing? get() {
        return null
    }

    /**
     * The session start time is returned as the session identifier.
     */
    override fun getSessionId(): Long {
        return sessionStartTime
    }

    override suspend fun syncLogs() {
        remoteLogsManager.syncLogs()
    }

    override suspend fun addLog(logString: String) {
        remoteLogsManager.addLog(logString)
    }
}
