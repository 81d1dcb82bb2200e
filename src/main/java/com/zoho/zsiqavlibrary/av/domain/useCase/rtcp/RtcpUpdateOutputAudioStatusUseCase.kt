/*
 * Passes the output-audio flag to the repository, suspending in the caller's coroutine, so any
 * exception reaches the caller.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository

class RtcpUpdateOutputAudioStatusUseCase(
    private val rtcpRepository: RtcpRepository
) {

    suspend operator fun invoke(enableAudio: Boolean) {
        rtcpRepository.updateOutputAudioStatus(enableAudio)
    }
}
