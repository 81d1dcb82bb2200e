/*
 * Ends the local side of a call after a transfer notice, but only when the current member can be
 * fetched. If the notice carries an assigned user id, the call is ended with that transfer data
 * unchanged. Otherwise it asks the RTCP client for a flow of members, and for each emitted list it
 * ends the call, naming the first member other than the current one. The end notification is
 * posted after either path finishes.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import unnamed.MembersFlow
import unnamed.MembersFlowBlock
import unnamed.RTCPMeetingsClient
import unnamed.RTCPMeetingsClientImpl
import unnamed.RTCPMeetingsException
import unnamed.TransferMessageData
import unnamed.flattenResult
import unnamed.toRTCPResult

class EndCallAfterAssignOtherUserUseCase(
    private val rtcpRepository: RtcpRepository,
    private val rtcpEndCallUseCase: RtcpEndCallUseCase
) {

    operator fun invoke(transferMessageData: TransferMessageData) {
        scope.launch {
            val currentMemberResult = rtcpRepository.getCurrentMember()
            // A failed current-member lookup skips everything, including the end notification.
            if (currentMemberResult.isSuccess) {
                val currentMember = currentMemberResult.getOrNull()
                if (transferMessageData.assignedUserId != null) {
                    rtcpEndCallUseCase.invoke(false, transferMessageData = transferMessageData)
                } else {
                    val rtcpClient = (RTCPMeetingsClient.instance() as RTCPMeetingsClientImpl).rtcpClient
                    val members = runCatching {
                        // This throw is captured by the outer runCatching instead of escaping the
                        // coroutine, so an uninitialised client leads to a failed members result.
                        if (rtcpClient == null) {
                            throw RTCPMeetingsException(
                                "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                            )
                        }
                        runCatching {
                            MembersFlow(MembersFlowBlock(rtcpClient, "", null, false)).flowOn(Dispatchers.IO)
                        }.toRTCPResult()
                    }.toRTCPResult().flattenResult()
                    // On failure no call is ended here, but endNotification below still runs.
                    if (members.isSuccess) {
                        // collectLatest drops handling of an older list when a newer one arrives.
                        // A list holding only the current member triggers nothing. If
                        // currentMember is null, the first member whose id is non-null is chosen.
                        members.getOrNull()!!.collectLatest { memberList ->
                            // The call is handed over to the first member other than the current one.
                            memberList.values
                                .flatten()
                                .firstOrNull { it.rtcpUserId != currentMember?.rtcpUserId }
                                ?.run {
                                    // rtcpUserId resolves to the chosen member's id through the
                                    // run receiver and is passed as the third argument, alongside
                                    // the original message and time.
                                    rtcpEndCallUseCase.invoke(
                                        false,
                                        transferMessageData = TransferMessageData(
                                            transferMessageData.message,
                                            transferMessageData.time,
                                            rtcpUserId
                                        )
                                    )
                                }
                        }
                    }
                }
                // In the members branch this runs only after collectLatest returns, which happens
                // once the members flow completes.
                AVLibrary.endNotification()
            }
        }
    }
}
