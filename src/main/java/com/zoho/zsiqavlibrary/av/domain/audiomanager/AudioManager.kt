/*
 * Keeps the call's audio route and the route-picker list in step with Bluetooth changes, and plays
 * the incoming-call, ringing and on-hold sounds. After inti registers the receiver, Bluetooth
 * callbacks update the shared _audioTypeList entries, emit isBleConnected, refresh audioTypeList
 * and call switchAudio. switchAudio waits until RTCP is initialised or the call service is
 * inactive, then asks the RTCP client for the new route. All background work runs in one IO scope
 * backed by a SupervisorJob. dispose unregisters the receiver, releases focus and the player, and
 * resets the flows.
 */
package com.zoho.zsiqavlibrary.av.domain.audiomanager

import android.content.Context
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.data.repository.ConfigurationRepository
import com.zoho.zsiqavlibrary.av.domain.audiomanager.ktx.getOnHoldUri
import com.zoho.zsiqavlibrary.av.domain.audiomanager.ktx.getWaitingUri
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ui.component.dialog.AudioItem
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isCalling
import com.zoho.zsiqavlibrary.ui.main.state.isRinging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.BluetoothRoute
import unnamed.HeadsetConnectedState
import unnamed.RTCPMeetingsClient
import unnamed.NoRoute
import unnamed.SpeakerState

class AudioManager(
    private val context: Context,
    private val avAudioManager: AVAudioManager,
    private val callRepository: CallRepository,
    private val configurationRepository: ConfigurationRepository
) {
    /**
     * Shared by every launch in this class; the SupervisorJob keeps one failing child from
     * cancelling the others, and dispose does not cancel this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val _isBleConnected: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isBleConnected: StateFlow<Boolean> = _isBleConnected.asStateFlow()

    /**
     * switchAudio emits here before the switch is attempted, so this holds the last requested
     * route even when the route update fails; init and dispose set it to EARPHONE.
     */
    var lastAudioSource: MutableStateFlow<AudioSource>

    var isBleSelected: Boolean? = null

    /**
     * A var because playOnHoldAudio and playRinging release it and install a new instance; stop
     * and switchAudio act on whichever instance is current.
     */
    private var mediaPlayerManager = MediaPlayerManager()

    /**
     * Shared by playOnHoldAudio and playRinging, so neither starts while a start by either is
     * still active; stopSoundAndVibration cancels it.
     */
    private var internalRingingJob: Job? = null

    /**
     * Holds the pending switch so a newer switchAudio call cancels an older one that is still
     * waiting.
     */
    private var switchAudioJob: Job? = null

    /**
     * Fixed order: Bluetooth, earphone, speaker. The callbacks rename index 0 in place, assuming
     * it is the Bluetooth item; checked state is set only on copies made by getAudioTypeList.
     */
    private val _audioTypeList = listOf(
        AudioItem(
            icon = com.zoho.zsiqavlibrary.R.drawable.ic_bluetooth,
            audioSourceName = context.getString(com.zoho.zsiqavlibrary.R.string.zsiq_bluetooth),
            isChecked = false,
            audioSource = AudioSource.BLUETOOTH
        ),
        AudioItem(
            icon = com.zoho.zsiqavlibrary.R.drawable.ic_phone_in_talk,
            audioSourceName = context.getString(com.zoho.zsiqavlibrary.R.string.zsiq_microphone),
            isChecked = false,
            audioSource = AudioSource.EARPHONE
        ),
        AudioItem(
            icon = com.zoho.zsiqavlibrary.R.drawable.ic_speaker_rounded,
            audioSourceName = context.getString(com.zoho.zsiqavlibrary.R.string.zsiq_speaker),
            isChecked = false,
            audioSource = AudioSource.SPEAKER
        ),
    )

    /**
     * Starts as the base list itself, all unchecked, until getAudioTypeList replaces it with
     * copies.
     */
    var audioTypeList = MutableStateFlow<List<AudioItem>?>(_audioTypeList)

    init {
        lastAudioSource = MutableStateFlow(AudioSource.EARPHONE)
    }

    // Waits while the call service is active but RTCP is not yet initialised
    private suspend fun isAllowedToSwitch() = scope.launch {
        // Polls every 300 ms. If the service is inactive the loop ends at once even when RTCP
        // never initialised; switchAudio joins the returned Job.
        while (callRepository.isServiceActive && !callRepository.isRtcpInitialised) {
            delay(300)
        }
    }

    private fun registerBleReceiver() {
        // Only onBluetoothChanged and device change state; the other callbacks just log.
        avAudioManager.registerWiredHeadsetBluetoothReceiver(
            context = context,
            callbacks = object : AVAudioManager.Observer {

                override fun onHeadsetConnected() {
                    AVLogger.logDebug(TAG, "onHeadsetConnected: ")
                }

                override fun onHeadsetDisconnected() {
                    AVLogger.logDebug(TAG, "onHeadsetDisconnected: ")
                }

                override fun onBluetoothChanged(
                    isConnected: Boolean,
                    autoSwitchToBluetooth: Boolean,
                    name: String
                ) {
                    AVLogger.logDebug(
                        TAG,
                        "onBluetoothChanged: $isConnected | $name"
                    )
                    // A disconnect falls back to earphone; a connect only relabels the Bluetooth
                    // entry and does not switch the route, unlike device().
                    scope.launch(Dispatchers.IO) {
                        if (!isConnected) {
                            switchAudio(AudioSource.EARPHONE)
                        } else {
                            _audioTypeList.get(0).audioSourceName = name
                        }
                        _isBleConnected.emit(isConnected)
                    }
                }

                override fun onAudioFocusChanged(focusChange: Int) {
                    AVLogger.logDebug(TAG, "onAudioFocusChanged: ")
                }

                override suspend fun onDeviceStateDisconnected(name: String, address: String?) {
                    AVLogger.logDebug(TAG, "Bluetooth device: $name stated disconnected")
                }

                // Connected: relabel, emit true, list with Bluetooth checked, route to Bluetooth.
                // Disconnected: emit false, list without Bluetooth and with earphone checked,
                // route to earphone. The list is refreshed before switchAudio launches its delayed
                // job.
                override suspend fun device(name: String, address: String, isConnected: Boolean) {
                    if (isConnected) AVLogger.logDebug(
                        TAG,
                        "Bluetooth device: $name is Connected. Total device count: ${avAudioManager.connectedBluetoothDevice.size}"
                    ) else AVLogger.logDebug(
                        TAG, "No Bluetooth device found"
                    )

                    if (!isConnected) {
                        _isBleConnected.emit(false)
                        getAudioTypeList(isConnected = false)
                        switchAudio(AudioSource.EARPHONE)
                    } else {
                        _audioTypeList[0].audioSourceName = name
                            ?: context.getString(com.zoho.zsiqavlibrary.R.string.zsiq_bluetooth)
                        _isBleConnected.emit(true)
                        getAudioTypeList(isConnected = true)
                        switchAudio(AudioSource.BLUETOOTH)
                    }
                }
            }
        )
    }

    /**
     * Unregistering and releasing run at once; resetting the flows and audio happens later in the
     * scope.
     */
    fun dispose() {
        isBleSelected = null
        avAudioManager.unRegisterWiredBluetoothReceiver(context)
        avAudioManager.releaseAudioFocus()
        mediaPlayerManager.release()
        scope.launch {
            _isBleConnected.emit(false)
            lastAudioSource.emit(AudioSource.EARPHONE)
            avAudioManager.resetAudio()
        }
    }

    /**
     * Must run before any Bluetooth callback is expected, since the receiver is registered only
     * here.
     */
    fun inti() {
        avAudioManager.initAudioManager()
        registerBleReceiver()
    }

    fun isBluetoothOn() = avAudioManager.isBluetoothEnabled()

    fun playIncomingCallAudio() {
        // Runs on Main. The callback passed to the ring manager calls stopSoundAndVibration, which
        // cancels internalRingingJob and stops the ring.
        scope.launch(Dispatchers.Main) {
            ZohoCallsRingManager.playRing(
                context,
                2,
                configurationRepository.sound
            ) {
                AVLogger.logDebug(
                    TAG, "playIncomingCallAudio: " +
                            "stopSoundAndVibration"
                )
                stopSoundAndVibration()
            }
        }
    }

    fun playOnHoldAudio() {
        // The old player is released before a new one is created, so only one player is held at a
        // time.
        if (internalRingingJob?.isActive == true) return
        internalRingingJob = scope.launch(Dispatchers.IO) {
            AVLogger.logDebug(TAG, "Playing onHold")
            mediaPlayerManager.release()
            mediaPlayerManager = MediaPlayerManager()
            mediaPlayerManager.playMedia(
                context,
                configurationRepository.sound.getOnHoldUri(context.packageName)
            )
        }
    }

    /**
     * Same flow as playOnHoldAudio but with the waiting sound URI, and it is blocked by the same
     * shared job.
     */
    fun playRinging() {
        if (internalRingingJob?.isActive == true) return
        internalRingingJob = scope.launch(Dispatchers.IO) {
            AVLogger.logDebug(TAG, "playRinging: ")
            mediaPlayerManager.release()
            mediaPlayerManager = MediaPlayerManager()
            mediaPlayerManager.playMedia(
                context,
                configurationRepository.sound.getWaitingUri(context.packageName)
            )
        }
    }

    /**
     * Stops only the current player's playback; internalRingingJob and the ring manager are left
     * alone.
     */
    fun stop() {
        AVLogger.logDebug(TAG, "stop: ")
        scope.launch(Dispatchers.Main) {
            mediaPlayerManager.stopPlayback()
        }
    }

    /**
     * Cancelling the job lets a later playOnHoldAudio or playRinging start again.
     */
    fun stopSoundAndVibration() {
        AVLogger.logDebug(TAG, "stopSoundAndVibration: ")
        internalRingingJob?.cancel()
        scope.launch(Dispatchers.Main) {
            ZohoCallsRingManager.stopRing(context)
        }
    }

    /**
     * Example: BLUETOOTH while the service is active and RTCP is not ready polls every 300 ms
     * until RTCP is up, waits 300 ms more, sends BluetoothRoute, then calls pauseAndResume if the
     * call is calling or ringing.
     */
    suspend fun switchAudio(audioSource: AudioSource) {
        lastAudioSource.emit(audioSource)
        switchAudioJob?.cancel()
        switchAudioJob = scope.launch(Dispatchers.IO) {
            val allowedToSwitchJob = isAllowedToSwitch()

            allowedToSwitchJob.join()

            // A fixed extra wait that applies even when the switch was allowed immediately.
            delay(300)
            AVLogger.logDebug(
                TAG,
                "switchAudio-audioSource: $audioSource ${callRepository.isRtcpInitialised}"
            )

            val result = RTCPMeetingsClient.instance().updateAudioRoute(
                route = when (audioSource) {
                    AudioSource.NONE -> NoRoute()
                    AudioSource.SPEAKER -> SpeakerState()
                    AudioSource.EARPHONE -> HeadsetConnectedState()
                    AudioSource.BLUETOOTH -> BluetoothRoute()
                }
            )
            // The result is only logged; lastAudioSource is not rolled back on failure.
            if (result.isSuccess) {
                AVLogger.logDebug(TAG, "switchAudio-audioSource: SUCCESS")
            }

            if (!result.isSuccess) {
                AVLogger.logDebug(TAG, "switchAudio-audioSource: FAILURE")
            }

            val currentCallState = callRepository.currentCallState

            // The pause-and-resume step runs whether or not the route update succeeded.
            if (currentCallState is CallState) {
                if (currentCallState.isCalling() || currentCallState.isRinging()) {
                    mediaPlayerManager.pauseAndResume()
                }
            }
        }
    }

    /**
     * audioSource set: all three items, only that one checked, isConnected ignored. Otherwise,
     * connected gives all three with Bluetooth checked, and disconnected drops Bluetooth, leaving
     * earphone (checked) and speaker. No base item is NONE, so the connected filter removes
     * nothing.
     */
    fun getAudioTypeList(
        isConnected: Boolean,
        audioSource: AudioSource? = null,
    ) {
        audioTypeList.value = when {
            audioSource != null ->
                _audioTypeList.map {
                    it.copy(
                        isChecked = it.audioSource == audioSource
                    )
                }.toList()

            else -> _audioTypeList
                .map {
                    if (isConnected && it.audioSource == AudioSource.BLUETOOTH) {
                        it.copy(isChecked = true)
                    } else if (!isConnected && it.audioSource == AudioSource.EARPHONE) {
                        it.copy(isChecked = true)
                    } else {
                        it.copy(isChecked = false)
                    }
                }
                .filter {
                    !if (isConnected) {
                        it.audioSource == AudioSource.NONE
                    } else it.audioSource == AudioSource.BLUETOOTH
                }
                .toList()
        }

    }

    companion object {
        /**
         * Tag for every AVLogger call in this class.
         */
        private const val TAG = "AudioManagerUseCase"
    }
}
