/*
 * Mirrors the audio stream reconnect status into the call state. invoke starts a coroutine that
 * combines the upstream and downstream stream-state flows into one flag, and passes each flag to
 * handledReconnecting. On true, handledReconnecting saves the current call state in
 * rtcpDataSource.previousCallState and switches to RECONNECTING. On false, it waits and then
 * restores the saved state. Because collection uses collectLatest, a new flag cancels any restore
 * that is still waiting.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.av.domain.useCase.CallStateUseCase
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isReconnecting as isReconnectingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import unnamed.StreamState

class RtcpAudioStreamReconnectingUseCase(private val callStateUseCase: CallStateUseCase, private val rtcpDataSource: RtcpDataSource, private val rtcpRepository: RtcpRepository) {
    companion object {
        private const val TAG = "RtcpReconnectingUseCase"
    }

    /**
     * Does nothing while the data source reports no connection, so no state is saved or restored
     * then.
     */
    private suspend fun handledReconnecting(isReconnecting:Boolean){
        if(!rtcpDataSource.isConnected.value){
            AVLogger.logDebug(TAG,"CALL NOT CONNECTED ")
            return
        }
        AVLogger.logDebug(TAG,"handledReconnecting isReconnecting:$isReconnecting | currentCallState:${rtcpDataSource.currentCallState}")
        if(isReconnecting){
            // If the state is already RECONNECTING, the method returns without overwriting
            // previousCallState, so repeated true values keep the state from before the reconnect.
            if(rtcpDataSource.currentCallState.isReconnectingState())
                return
            rtcpDataSource.previousCallState = rtcpDataSource.currentCallState
            callStateUseCase.invoke(CallState.RECONNECTING)
        }
        else{
            if(!rtcpDataSource.currentCallState.isReconnectingState()) return
            // A new true value during this 2000 ms wait cancels the restore through collectLatest,
            // so a short recovery leaves RECONNECTING in place.
            delay(2000)
            // If no state was saved, the call stays in RECONNECTING.
            rtcpDataSource.previousCallState?.let {
                callStateUseCase.invoke(it)
            }
        }
    }

    operator fun invoke() {
        scope.launch {
            try {
                // A missing flow becomes emptyFlow, and combine emits nothing unless both flows
                // emit, so no reconnect handling happens in that case.
                val upStreamDataFlow = rtcpRepository.isAudioUpStreamReconnecting().data ?: emptyFlow()
                val downStreamDataFlow = rtcpRepository.isAudioDownStreamReconnecting().data ?: emptyFlow()
                launch {
                    combine(upStreamDataFlow, downStreamDataFlow) { upStreamState, downStreamState ->
                        val isUpStreamReconnecting = upStreamState == StreamState.RECONNECTING
                        val isDownStreamReconnecting = downStreamState == StreamState.RECONNECTING
                        AVLogger.logDebug(TAG,"upStreamState:$upStreamState | downStreamState:$downStreamState")
                        // The flag is true if either stream is RECONNECTING and false only when
                        // neither is.
                        isUpStreamReconnecting || isDownStreamReconnecting
                    }.collectLatest {
                        handledReconnecting(it)
                    }
                }

            }catch (throwable: Throwable){
                AVLogger.logDebug(TAG, throwable.message.toString())
            }
        }
    }
}
