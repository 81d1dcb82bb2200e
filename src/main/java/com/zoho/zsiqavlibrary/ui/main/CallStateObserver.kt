/*
 * Logs each call state from the view model's flow and forwards it to sendCallState; a newer state
 * cancels unfinished handling of the previous one.
 */
package com.zoho.zsiqavlibrary.ui.main

import com.zoho.zsiqavlibrary.common.AVLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CallStateObserver(private val viewModel: CallViewModel) {

     suspend fun invoke(scope: CoroutineScope) {
        viewModel.currentCallStateFlow.collectLatest {
            AVLogger.logDebug("MainViewModel", "testCallState: $it")
            viewModel.sendCallState(it)
        }
    }
}
