/*
 * Pushes each call state change to the call manager on the app scope, but notifies the contract
 * listener only when the state or action differs from the cached last pair.
 */
package unnamed

class CallStateNotifier private constructor() {
    internal fun sendCallStateChangeCallback(callState: CallState2, callAction: CallAction) {
        CoroutineLauncher.launch(CoroutineScopes.appScope) {
            AppConfig2.callManager.updateCallState(callState, callAction)
            // The cache is updated before the listener runs, so a repeated pair is filtered out.
            if (CallStateCache.lastCallState != callState || CallStateCache.lastCallAction != callAction) {
                CallStateCache.lastCallState = callState
                CallStateCache.lastCallAction = callAction
                CallStateCache.contract?.onCallStatusChanged(callState, callAction)
            }
        }
    }
}
