/*
 * Sends the end-of-call request for the current call state, and sends nothing when no state is
 * set. The state maps to a CallAction, except that hold becomes END unless the operator theme is
 * on. A CANCEL while ringing becomes MISS once the scaled ring value exceeds missedCallTimeout.
 */
package com.zoho.zsiqavlibrary.av.domain.useCase

import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.openApi.mapper.toCallAction
import com.zoho.zsiqavlibrary.ui.main.state.isOnHold
import com.zoho.zsiqavlibrary.ui.main.state.isRinging

import unnamed.CallAction

class MakeCallEndApiUseCase(
    private val rtcpDataSource: RtcpDataSource,
    private val callRepository: CallRepository,
    private val callActionRepository: CallActionRepository
) {
    operator fun invoke(isAutoReject: Boolean = false, throwable: Throwable?) {
        rtcpDataSource.currentCallState?.let { state ->
            var callAction = if (callRepository.isOperatorTheme) state.toCallAction()
            else if (state.isOnHold()) CallAction.END else state.toCallAction()
            // lastRingingValue is read as a share of 360 and scaled by ringingTimeValue. For
            // example, 180 with ringingTimeValue 60 gives 0.5 × 60 = 30, which becomes MISS if
            // missedCallTimeout is 25. With no value recorded, CANCEL stays.
            if (callAction == CallAction.CANCEL && state.isRinging()) {
                if (rtcpDataSource.lastRingingValue != null) {
                    val lastRingingValue = rtcpDataSource.lastRingingValue!!
                    val outOf360 = lastRingingValue / 360f
                    val calculateValue = outOf360 * callRepository.ringingTimeValue
                    AVLogger.logDebug(
                        TAG, "lastRingingValue: $state | ${rtcpDataSource.lastRingingValue} |" +
                                " $outOf360 | $calculateValue | ${callRepository.missedCallTimeout}"
                    )
                    if (calculateValue > callRepository.missedCallTimeout) {
                        callAction = CallAction.MISS
                    }
                }
            }
            callActionRepository.makeCallEnd(callAction, isAutoReject, throwable)
        }

    }

    companion object {
        private const val TAG = "MakeCallEndApiUseCase"
    }
}
