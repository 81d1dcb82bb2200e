/*
 * Creates the audio input and, once that succeeds, updates the audio status and then joins or
 * starts the meeting. Each invoke cancels the previous run before launching a new one on the IO
 * dispatcher, and cancel stops the current run. Failures are only logged and are not returned.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RtcpCreateAudioInputUseCase(
        private val rtcpUpdateAudioStatus: RtcpUpdateAudioStatus,
        private val rtcpRepository: RtcpRepository,
        private val rtcpStartMeetingUseCase: RtcpStartMeetingUseCase,
        private val rtcpJoinMeetingUseCase: RtcpJoinMeetingUseCase,
        private val callRepository: CallRepository
) {

    companion object {
        private const val TAG = "CreateAudioInputUseCase"
        /**
         * Held in the companion object, so every instance shares one job; invoke or cancel on any
         * instance affects the same run.
         */
        private var job: Job? = null
    }

    fun cancel() {
        job?.cancel()
    }

    operator fun invoke(){
        job?.cancel()
        job =
                scope.launch(Dispatchers.IO) {
                    try {
                        val data = rtcpRepository.createAudioInput(true, true)
                        if (data.isSuccess) {
                            // The audio status update runs before the join or start call.
                            rtcpUpdateAudioStatus.invoke()
                            // An incoming call joins the meeting; any other call starts it.
                            if(callRepository.isInComingCall) rtcpJoinMeetingUseCase.invoke() else rtcpStartMeetingUseCase.invoke()
                            AVLogger.logDebug(TAG,"createAudioInput: onSuccess")
                        }
                        if (!data.isSuccess) {
                            // If the error is not this type, the cast throws and the catch below
                            // logs it.
                            val error = data.error as RTCPMeetingsClientResult.Error
                            AVLogger.logDebug(TAG,"createAudioInput: onFailure $error")
                        }
                    }catch (throwable: Throwable){
                        AVLogger.logDebug(TAG,"createAudioInput: onFailure $throwable")
                    }
                }
    }
}
