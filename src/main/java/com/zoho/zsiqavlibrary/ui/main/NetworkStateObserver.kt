/*
 * Maps network availability to the view model's waiting state: false sets waiting-for-network to
 * true, and true clears it. A newer value cancels unfinished handling of an older one.
 */
package com.zoho.zsiqavlibrary.ui.main

import com.zoho.zsiqavlibrary.common.AVLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class NetworkStateObserver(
    private val viewModel: CallViewModel
) {


     suspend fun invoke(scope: CoroutineScope) {
        viewModel.callRepository.isNetworkAvailable.collectLatest {
            AVLogger.logDebug("MainViewModel", "checkNetworkState: $it")
            viewModel.setWaitingForNetwork(!it)
        }
    }
}
