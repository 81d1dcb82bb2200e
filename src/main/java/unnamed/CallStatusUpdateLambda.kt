package unnamed

import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract

/** Suspend body that publishes a new call state to the registered contract when it changed. */
class CallStatusUpdateLambda(private val callState: CallState2) {
    suspend operator fun invoke(scope: TaskScope) {
        val state = callState
        // Identity comparison: an unchanged state still republishes when a detail is pending; the
        // detail is cleared before the contract is told.
        if (CallStateHolder.callState !== state || CallStateHolder.statusDetail != null) {
            CallStateHolder.callState = state
            CallStateHolder.statusDetail = null
            val contract: MobilistenContract? = CallStateHolder.contract
            contract?.onCallStatusChanged(state, null)
        }
    }
}
