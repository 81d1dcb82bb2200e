/*
 * View model holding one list that is refilled from AppticsLogs with either logs or diagnostics.
 */
package com.zoho.apptics.feedback.ui

import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.data.LogData
import androidx.lifecycle.ViewModel

internal class IZADiagnosticsViewmodel: ViewModel() {

    internal val logsList : ArrayList<LogData> = arrayListOf()

    fun processData(isLogs: Boolean) {
        // Clearing first makes each call replace the list, so repeated calls do not pile up
        // earlier results.
        logsList.clear()
        if (isLogs) {
            logsList.addAll(AppticsLogs.getLogsList())
        } else {
            logsList.addAll(AppticsLogs.getDiagnosticsList())
        }
    }
}
