/*
 * Checks the call status string from AVLibrary, which is matched ignoring case. checkCallStatus
 * waits one second, then ends the notification and closes the screen for an incoming call that is
 * no longer initiated or pending. isConnected and isEnd each fetch the status again and classify
 * it.
 */
package com.zoho.zsiqavlibrary.av.data.repository

import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.isInComingCall
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class CallStatusRepository(
 private val callRepository: CallRepository,
) {

    companion object {
        private const val TAG = "CallStatusRepository"
    }

    suspend fun checkCallStatus() {
        // Suspends the caller for one second before any status is read.
        delay(1000)
        val isComingCall =  callRepository.currentCallState?.isInComingCall() == true
        val callStatus = checkInitiatedState()
        AVLogger.logDebug(TAG, "CALL STATUS: $callStatus")
        // An empty status counts as not initiated, so in that case nothing is closed.
        val isNotInitiated =
            callStatus.isEmpty() || callStatus.contains("initiate", true) || callStatus.contains("pending", true)
        AVLogger.logDebug(
            TAG, "CALL STATUS: -> INITIATED: $isNotInitiated, IS_INCOMING_CALL:$isComingCall"
        )
        val isServiceActive = callRepository.isServiceActive
        // An incoming call whose status has moved past initiated/pending is no longer ringing here.
        if (isServiceActive && isComingCall && !isNotInitiated) {
            AVLogger.logDebug(TAG, "CALL STATUS IS NOT INITIATED")
            AVLibrary.endNotification()
            AVLibrary.closeScreen()
        }
    }

    private suspend fun checkInitiatedState(): String {
        // Runs the status call in the shared scope and suspends until it returns.
        return scope.async {
            AVLibrary.checkCallStatus()
        }.await()
    }

    suspend fun isConnected(): Boolean {
        val status = scope.async {
            AVLibrary.checkCallStatus()
        }.await()
        // Matched as a substring, ignoring case.
        return status.contains("connected", true)
    }



    suspend fun isEnd(): Boolean {
        val status = scope.async {
            AVLibrary.checkCallStatus()
        }.await()
        // Needs an exact match after lowercasing: "END" counts, but "ended" does not.
        return (status.lowercase() in listOf("end", "reject", "miss"))
    }
}
