/*
 * Builds a coroutine block that works only when the connection has a mic track. It registers the
 * track, adds each ICE candidate to the track's peer connection and installs the handler. It then
 * returns a ChatPayload built from the track's state. Without a mic track, the payload holds an
 * empty list, false and AudioAction.UNDEFINED.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun setIceCandidatesBlock(
    connection: CallConnection,
    iceSessionId: String,
    iceCandidates: List<IceCandidateInfo>,
    onIceCandidates: Function3<Any?, Any?, Any?, Any?>,
): suspend CoroutineScope.() -> ChatPayload = {
        connection.micTrack?.let { micTrack ->
            micTrack.scope.launch(
                Dispatchers.IO
            ) {
                // This runs in a separate coroutine on the track's scope, so registration may
                // still be running when candidates are added and the payload is returned.
                WebRtcHelper.register(
                    micTrack,
                    iceSessionId
                )
            }
        }
        connection.micTrack?.let { micTrack ->
            iceCandidates.forEach { candidate ->
                micTrack.peerConnection?.addIceCandidate(
                    candidate
                )
            }
        }
        connection.micTrack?.let {
            it.handler = onIceCandidates
        }
        ChatPayload(
            executions = connection.micTrack?.currentCategory ?: emptyList(),
            isConnecting = connection.micTrack?.isConnecting == true,
            handleChatMicrophoneState = connection.micTrack?.connecting ?: AudioAction.UNDEFINED
        )
    }
