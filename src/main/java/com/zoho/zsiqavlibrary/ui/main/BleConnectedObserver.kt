/*
 * Tracks Bluetooth connection changes, storing each value on the view model and asking it to
 * re-evaluate the audio source every time. Bluetooth is proposed only when connected and no
 * Bluetooth choice has been recorded yet; otherwise null is passed.
 */
package com.zoho.zsiqavlibrary.ui.main

import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioSource
import com.zoho.zsiqavlibrary.common.AVLogger

import kotlinx.coroutines.CoroutineScope

class BleConnectedObserver(private val viewModel: CallViewModel) {

    suspend fun invoke(scope: CoroutineScope) {
        viewModel.audioManager.isBleConnected
            .collect{
                viewModel.isBleConnected = it
                // Switch to Bluetooth only when no BLE choice has been made yet
                var sourceBle: AudioSource? = null
                if (it) {
                    // Once isBleSelected is set, later reconnects pass null, so the choice already
                    // recorded is left as it is.
                    if (viewModel.audioManager.isBleSelected == null) {
                        viewModel.audioManager.isBleSelected = true
                        sourceBle = AudioSource.BLUETOOTH
                    }

                }
                viewModel.observeAudioSource(sourceBle, "BLE")
                AVLogger.logDebug("MainViewModel", "isBleConnected $it")
            }
    }
}
