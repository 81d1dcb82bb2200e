/*
 * Logs each connected-status update and stores it directly in the view model's callTimerStated
 * flag.
 */
package com.zoho.zsiqavlibrary.ui.main

import com.zoho.zsiqavlibrary.common.AVLogger

internal suspend fun CallViewModel.handleCallConnectedStatus(connected: Boolean) {
    AVLogger.logDebug("MainViewModel", "observerCallConnectedStatus: $connected ")
    callTimerStated = connected
}
