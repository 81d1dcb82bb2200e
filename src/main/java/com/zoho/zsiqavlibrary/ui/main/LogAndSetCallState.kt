package com.zoho.zsiqavlibrary.ui.main

import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isNone
import kotlinx.coroutines.CoroutineScope

internal suspend fun CallViewModel.logAndSetCallState(scope: CoroutineScope, event: CallState) {
    AVLogger.logDebug("MainViewModel", "sendCallState: $event")

    // Set the call state only if it's not a none state
    if (!event.isNone()) {
        // A none event leaves the previous call state in place instead of clearing it.
        callState = event
    }
}
