/*
 * Starts a peer connection for the controller's local state when none exists yet, then suspends in
 * awaitClose until the enclosing channel scope is closed or cancelled.
 */
package unnamed

import kotlinx.coroutines.channels.awaitClose

suspend fun MessageSender2.DataChannelStarter(controller: RtcMeetingsController, sendAnswerCallback: AudioAction) {
        controller.localState?.let { local ->
            if (local.peerConnection == null) {
                val sessionId = controller.sessionId
                local.turnUsername = sessionId
                local.turnCredential = controller.userId
                local.turnServers = controller.participants
                CommonUtils.log(5, null, "startDataChannelConnection: createConnection called")
                val state = controller.localState
                // The listener is assigned before connect is called.
                state?.connectionListener = PeerHolder(
                    this@DataChannelStarter,
                    controller,
                    sendAnswerCallback,
                    4
                )
                state?.connect(
                    sendAnswerCallback = sendAnswerCallback
                )
            }
        }
        awaitClose()
    }
