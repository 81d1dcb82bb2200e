/*
 * Turns local audio on or off. It stores the wanted state in the data source, sets the isMuted
 * flow ahead of the request, and then sends the audio status to the repository on the IO
 * dispatcher. If the request returns a failure or throws, the mute flow is put back. When both
 * arguments are null, the stored isAudioEnabled is sent again and the mute value is derived from
 * it.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RtcpUpdateAudioStatus(
    private val rtcpDataSource: RtcpDataSource,
    private val rtcpRepository: RtcpRepository
) {

    companion object {
        private const val TAG = "RtcpUpdateAudioStatus"
    }

    /**
     * For example, invoke(enableAudio = true) stores true, sets isMuted to false and sends true.
     * If that request fails, isMuted is set back to true.
     */
    operator fun invoke(
        enableAudio: Boolean? = null,
        muteStatus: Boolean? = enableAudio?.not(),
        canUpdateMute: Boolean = true
    ) {
        enableAudio?.let { rtcpDataSource.isAudioEnabled = it }
        // This is read before the launch, so the coroutine sends the value as of this call even if
        // a later call changes the field.
        val audioEnabled = rtcpDataSource.isAudioEnabled
        scope.launch(Dispatchers.IO) {
            runCatching {
                if (canUpdateMute) {
                    updateMuteStatus(muteStatus ?: !audioEnabled)
                }
                val result = rtcpRepository.updateAudioStatus(audioEnabled)
                if (result.isSuccess) {
                    AVLogger.logDebug(TAG, "updateAudioStatus: onSuccess $audioEnabled")
                }
                if (!result.isSuccess) {
                    val error = result.error as RTCPMeetingsClientResult.Error
                    // Revert the mute state that was set before the request
                    if (rtcpDataSource.isRtcpInitialised && canUpdateMute) {
                        updateMuteStatus(muteStatus?.not() ?: audioEnabled)
                    }
                    AVLogger.logDebug(TAG, "updateAudioStatus: onFailure $error")
                }
                result
            }.onFailure {
                if (canUpdateMute) {
                    updateMuteStatus(muteStatus?.not() ?: audioEnabled)
                }
                AVLogger.logDebug(TAG, "createAudioInput: onFailure $it")
            }
        }
    }

    private fun updateMuteStatus(value: Boolean) {
        (rtcpDataSource.isMuted as MutableStateFlow<Boolean>).value = value
    }

}
