/*
 * Turns the meeting's member-count flows into call-state changes. A count of 2 is stored in the
 * data source and marks the call connected unless it is reconnecting. A drop to 1 after a stored 2
 * ends the call and closes the screen when the state is connected. Other counts and nulls are
 * ignored. The job lives in the companion object, so all instances share it: invoke cancels any
 * earlier collection, cancel stops it, and failures are only logged.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.av.domain.useCase.CallStateUseCase
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isConnected
import com.zoho.zsiqavlibrary.ui.main.state.isReconnecting
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flattenConcat

class RtcpMemberCountUseCase(
    private val callActionRepository: CallActionRepository,
    private val callStateUseCase: CallStateUseCase,
    private val rtcpRepository: RtcpRepository,
    private val rtcpDataSource: RtcpDataSource
) {

    operator fun invoke() {

        job?.cancel(null)

        job = scope.launch {
            try {
                val memberCountResponse = rtcpRepository.getMeetingsMemberCount()

                if (memberCountResponse.isSuccess()) {
                    // flattenConcat reads the inner flows in order, starting each only after the
                    // previous one completes.
                    memberCountResponse.getData().flattenConcat().collectLatest { memberCount ->
                        handleMemberCount(memberCount)
                    }
                }
                if (!memberCountResponse.isSuccess()) {
                    val exception = memberCountResponse.getError() as RTCPMeetingsClientResult.Error
                    AVLogger.logDebug(TAG, "getMeetingsMemberCount: $exception")
                }
            } catch (e: Throwable) {
                AVLogger.logDebug(TAG, "getMeetingsMemberCount: ${e}")
            }
        }
    }

    fun cancel() {
        job?.cancel(null)
    }

    private fun handleMemberCount(memberCount: Int?) {
        if (memberCount != null) {
            when (memberCount) {
                // Only 1 and 2 act; for example 3 or 0 leave state and lastMemberCount unchanged.
                1 -> handleMemberCountEqualsOne()
                2 -> handleMemberCountEqualsTwo()
                else -> {
                    return
                }
            }
        }
    }

    private fun handleMemberCountEqualsTwo() {
        // Recording 2 is what later lets a count of 1 be read as the other side leaving.
        rtcpDataSource.lastMemberCount = 2
        rtcpDataSource.currentCallState?.let { state ->
            if (!state.isReconnecting()) {
                callStateUseCase.invoke(CallState.CONNECTED)
            }
        } ?: run {
            callStateUseCase.invoke(CallState.CONNECTED)
        }
    }

    private fun handleMemberCountEqualsOne() {
        // Counts 2 then 1 end a connected call, while a first 1 with no earlier 2 does nothing;
        // lastMemberCount is not reset here.
        if (rtcpDataSource.lastMemberCount == 2) {
            rtcpDataSource.currentCallState?.let { state ->
                if (state.isConnected()) {
                    callActionRepository.onCallEnd()
                    callActionRepository.closeCallScreen()
                }
            }
        }
    }

    companion object {
        private const val TAG = "RtcpMemberCountUseCase"

        // Shared across instances so a new invoke cancels the previous collection
        private var job: Job? = null
    }
}
