/*
 * Handles each new ICE candidate for a downstream connection. On the first call, `pendingIds` is
 * still null. That call creates the pending list and, if a session id exists, sends one ANSWER
 * `SdpOffer` through the stats surface. Later calls queue the candidate instead. When one of those
 * calls finds the queue empty and a `candidateFlow` exists, a signal is sent after 1.5 s. Every
 * call also schedules `onGatheringComplete` on the connection scope. A srflx or relay candidate
 * that arrives while connecting switches the connection from deferred to deferred-restart mode.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnswerCreatedLambda(val downStreamConnection: DownStreamConnection, val ice:IceCandidateWrapper): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val joutChannel = downStreamConnection.pendingIds
        // A null list marks the first call. The list is created before sending, so every later
        // call takes the else branch, even when no session id was available and nothing was sent.
        // The first candidate travels inside the offer and is not added to the list.
        if(joutChannel == null) {
            downStreamConnection.pendingIds = mutableListOf()
            val sessionId = downStreamConnection.sessionId
            if(sessionId != null) {
                downStreamConnection.stats?.also {
                    val allowRestart = downStreamConnection.allowRestart
                    val isDeferred = downStreamConnection.isDeferred
                    // Every stream kind sends the same answer; kinds 1 and other also log.
                    when (it.kind) {
                        0 -> {
                            it.surface.send(
                                SdpOffer(
                                    operation = MediaOperation.ANSWER,
                                    sessionId = sessionId,
                                    enableZia = allowRestart,
                                    enableDeferred = isDeferred,
                                    candidates = ice
                                )
                            )
                        }

                        1 -> {
                            Logger.logDebug(
                                5,
                                null,
                                "startVideoDownStreamConnection: onAnswerCreated called"
                            )
                            it.surface.send(
                                SdpOffer(
                                    operation = MediaOperation.ANSWER,
                                    sessionId = sessionId,
                                    enableZia = allowRestart,
                                    enableDeferred = isDeferred,
                                    candidates = ice
                                )
                            )
                        }

                        else -> {
                            Logger.logDebug(
                                5,
                                null,
                                "startAudioDownStreamConnection onAnswerCreated: iceCandidate $ice"
                            )
                            it.surface.send(
                                SdpOffer(
                                    operation = MediaOperation.ANSWER,
                                    sessionId = sessionId,
                                    enableZia = allowRestart,
                                    enableDeferred = isDeferred,
                                    candidates = ice
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // The signal is only scheduled when the queue is empty, that is, for the first queued
            // candidate. Candidates added while it is pending do not schedule another one.
            if ((downStreamConnection.candidateFlow != null) &&  joutChannel.isEmpty()) {
                // The two delays add up to 1500 ms. `candidateFlow` is read again afterwards, so
                // it is skipped if the flow was cleared during the wait.
                downStreamConnection.scope.launch(Dispatchers.IO) {
                    delay(1000L)
                    delay(500)
                    downStreamConnection.candidateFlow?.send(true)
                }
            }
            downStreamConnection.pendingIds?.add(ice)
        }
        // Example: a config value of 10000 gives a 6000 ms wait before gathering is reported
        // complete. Values under 4000 give a non-positive delay, which returns at once.
        val gatheringTimeout = downStreamConnection.config.invoke().toLong()
        // A fresh timer object is created on every call and handed to `onGatheringComplete`.
        val gatheringTimer = GatheringTimer()
        downStreamConnection.scope.launch(Dispatchers.IO) {
            delay(gatheringTimeout - 4000L)
            downStreamConnection.onGatheringComplete(gatheringTimer)
        }
        // Plain host candidates leave the flags unchanged. The switch happens only while
        // `isConnecting` is true, so it fires at most once until `isConnecting` is set again.
        if(downStreamConnection.isConnecting && (ice.sdp.contains("srflx") || ice.sdp.contains("relay"))) {
            downStreamConnection.isDeferred = false
            downStreamConnection.isConnecting = false
            downStreamConnection.isDeferredRestart = true
        }
        MeetingClient.logger
    }
}
