/*
 * Declares the callbacks that drive a WebRTC talk: creating and exchanging offers and answers,
 * adding and removing ICE candidates, connection and init results, raw messages and remote mute
 * changes. Every method takes a talkSessionKey, so one implementer can tell talks apart.
 */
package com.zoho.webrtc

import org.webrtc.IceCandidate
import org.webrtc.MediaStreamTrack
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription

interface SignalingCallbacks {

    fun createOffer(talkSessionKey: String)

    fun onAnswerSent(sdp: SessionDescription?, talkSessionKey: String)

    fun onOfferSent(sdp: SessionDescription?, talkSessionKey: String)

    fun onAnswerReceived(sdp: SessionDescription?, talkSessionKey: String)

    fun onOfferReceived(sdp: SessionDescription?, talkSessionKey: String)

    fun onIceCandidateReceived(iceCandidate: IceCandidate?, talkSessionKey: String)

    fun onIceCandidateRemovalReceived(iceCandidates: Array<out IceCandidate>?, talkSessionKey: String)

    fun onSignalingConnectionEstablished(talkSessionKey: String)

    fun onInitCompleted(talkSessionKey: String)

    fun onInitFailure(cause: Throwable?, talkSessionKey: String)

    fun onSignalingMessage(talkSessionKey: String, msg: String)

    fun unMuteAudioReceived(talkSessionKey: String)

    fun muteAudioReceived(talkSessionKey: String)

    fun createAnswer(talkSessionKey: String)

    /**
     * Stats come back through returnValue rather than as a return value, and the report may be
     * null.
     */
    fun getStats(
        talkSessionKey: String,
        returnValue: (RTCStatsReport?) -> Unit
    )

    /**
     * This overload reads stats for one given track and reports them as UserStats, which may be
     * null.
     */
    fun getStats(
        talkSessionKey: String,
        returnValue: (UserStats?) -> Unit,
        track: MediaStreamTrack
    )

}
