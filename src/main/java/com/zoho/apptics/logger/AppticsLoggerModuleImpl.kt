package com.zoho.apptics.logger

import com.zoho.apptics.core.AppticsModule

internal object AppticsLoggerModuleImpl : AppticsModule(), AppticsLoggerModule {

    override fun onInit() {

    }

    override fun getModuleName(): Modules {
        return Modules.LOGGER
    }

    /**
     * The enabled state is read from and written to the remote logs manager; this object keeps no
     * copy.
     */
    override fun isLoggerEnabled(): Boolean {
        return getRemoteLogsManager().isEnabled()
    }

    override fun setLoggerStatus(status: Boolean) {
        getRemoteLogsManager().setEnabled(status)
    }

    override fun shouldPrintLog(): Boolean {
        return showLogState
    }

    /**
     * All three lifecycle getters return null for this module.
     */
    override fun getModuleActivityLifeCycle(): Nothing? {
        return null
    }

    override fun getModuleFragmentLifeCycle(): Nothing? {
        return null
    }

    override fun getModuleAppLifeCycle(): Nothing? {
        return null
    }

    /**
     * The session id reported here is the session start time itself.
     */
    override fun getSessionId(): Long {
        return sessionStartTime
    }

    override suspend fun syncLogs() {
        getRemoteLogsManager().syncLogs()
    }

    override suspend fun addLog(logString: String) {
        getRemoteLogsManager().addLog(logString)
    }
}
