/*
 * Creates a WebRTC answer on the session's peer connection and suspends until the SDP observer
 * resumes with it. It then stores the answer's description as sessionId, passes the answer to the
 * connection's setLocalDescription and launches an answer timeout task in the session scope on the
 * background dispatcher. If there is no peer connection, or the answer comes back null, it returns
 * early and none of these steps run.
 */
package unnamed

import kotlin.coroutines.suspendCoroutine
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection

class DownStreamSetOfferSdpAction(private val session: ActiveState) {
    suspend fun run() {
        val connection = session.peerConnection ?: return

        // No ICE restart is requested, so no constraint is added.
        val iceRestart: Boolean? = null
        val answer = suspendCoroutine<ChatMessage?> {
            continuation ->
            val peerConnection = connection.peerConnection as PeerConnection
            val observer = WrappedContinuationSdpObserver(continuation, 1)
            val constraints = MediaConstraints()
            if (iceRestart != null) {
                constraints.mandatory.add(
                    MediaConstraints.KeyValuePair("IceRestart", iceRestart.toString())
                )
            }
            peerConnection.createAnswer(
                observer,
                constraints
            )
        } ?: return

        Logger.log(5, null, "DownStreamConnection setOfferSDP mediaConnectionMode = ${session.mediaConnectionMode} createAnswer $answer ")
        session.sessionId = answer.description
        session.peerConnection?.setLocalDescription(answer)
        // The config function's result is read as a Number and widened to the Long timeout that
        // the task receives.
        val timeout = (session.config.invoke() as Number).toLong()
        val type = SessionDescriptionType("ANSWER")
        CoroutineLauncher.launch(
            session.scope,
            BackgroundDispatcher.dispatcher,
            block = AnswerTimeoutTask(timeout, session, type, null)
        )
    }
}
