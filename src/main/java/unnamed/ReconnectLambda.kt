/*
 * Suspend block that asks the controller's state machine, when one exists, to connect with
 * RECONNECT_DATA_CHANNEL; without a state machine it does nothing.
 */
package unnamed

class ReconnectLambda(val controller: RtcMeetingsController) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        val stateMachine: WarpRtcMeetingsStateMachine? = controller.stateMachine;
        if (stateMachine != null) {
            stateMachine.connect(IceConnectionState.RECONNECT_DATA_CHANNEL)
        }
    }

}
