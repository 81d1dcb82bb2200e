/*
 * Watches network availability for an active call and reacts to each change. Each availability
 * value is republished to the RTCP data source. When a media id exists, going offline schedules
 * background work for it. Coming back online unschedules that work and, after a 2000 ms delay,
 * ends the call locally if the call status repository reports it ended. The running jobs live in
 * the companion object, so every instance shares them.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase.rtcp

import android.content.Context
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.data.repository.CallStatusRepository
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.av.domain.scheduleWorkManager
import com.zoho.zsiqavlibrary.av.domain.unScheduleWorkManager
import com.zoho.zsiqavlibrary.common.AVLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RtcpNetworkStateUseCse(private val context: Context,
                                      private val rtcpDataSource: RtcpDataSource,
                                      private val rtcpRepository: RtcpRepository,
                                      private val callRepository: CallRepository,
                                      private val callEndCallUseCase: RtcpEndCallUseCase
                                      ,private val callStatusRepository: CallStatusRepository) {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope, so later launches still
     * work.
     */
    val scope=CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        private const val TAG="RtcpNetworkStateUseCse"
        // Static, so a second instance cannot start a second watcher while the first is active.
        private var networkJob: Job?=null
        private var callStatusJob: Job?=null
    }

    operator fun invoke() {
        if(callRepository.isServiceActive){
            // A job that has finished, including after an unsuccessful repository result, counts
            // as inactive, so the next call starts watching again.
            if(networkJob==null||networkJob?.isActive==false) {
                networkJob=scope.launch {
                    rtcpRepository.getIsNetworkAvailableState().let {
                        if (it.isSuccess()) {
                            // collectLatest cancels handling of the previous value when a newer
                            // one arrives.
                            it.getValue().collectLatest {
                                rtcpDataSource.isNetworkAvailable.emit(it)
                                AVLogger.logDebug(TAG,"getIsNetworkAvailableState: onSuccess $it")
                                // Without a media id, the value is published but no work is
                                // scheduled or removed.
                                getMediaId()?.let {mediaId ->
                                    if(!it){
                                        scheduleWorkManager(context, mediaId)
                                    }
                                    else{
                                        unScheduleWorkManager(context, mediaId)
                                        checkCallStatus()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Once the network is back, waits briefly and ends the call locally if it has already ended.
    private suspend fun checkCallStatus() {
        // Each reconnect restarts the 2000 ms wait, so only the latest check runs.
        callStatusJob?.cancel()
        callStatusJob=scope.launch {
            delay(2000)
            callStatusRepository.isEnd().let {
                if (it) {
                    callEndCallUseCase.invoke()
                }
            }
        }
    }

    fun cancel() {
        // Reset to available so observers don't keep an offline state after watching stops.
        rtcpDataSource.isNetworkAvailable.value = true
        networkJob?.cancel()
    }

    private fun getMediaId():String?{
       return SessionData.instance().userData?.mediaId
    }

}
