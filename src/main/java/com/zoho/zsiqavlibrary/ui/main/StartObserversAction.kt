/*
 * Calls the view model's timer, state, audio type and call connected observer setups in that
 * order.
 */
package com.zoho.zsiqavlibrary.ui.main

import kotlinx.coroutines.CoroutineScope

class StartObserversAction(private val viewModel: CallViewModel){

     suspend fun invoke(scope: CoroutineScope) {
        viewModel.observeTimerCount()
        viewModel.observeState()
        viewModel.observeAudioTypes()
        viewModel.observerCallConnectedStatus()
    }
}
