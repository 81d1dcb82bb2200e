/*
 * Passes every cached last audio source from the audio manager to observeAudioSource, tagged
 * "CACHE". Each value is handled fully before the next.
 */
package com.zoho.zsiqavlibrary.ui.main

import com.zoho.zsiqavlibrary.common.AVLogger

import kotlinx.coroutines.CoroutineScope

class LastAudioSourceObserver(private val viewModel: CallViewModel) {


     suspend fun invoke(scope: CoroutineScope) {
        viewModel.audioManager.lastAudioSource.collect {
            AVLogger.logDebug("MainViewModel", "LAST_UPDATED_AUDIO_SOURCE: $it")
            viewModel.observeAudioSource(it, "CACHE")
        }
    }

}
