/*
 * Defines the contract for signaling a talk session. The init method receives the context, media
 * status and SignalingCallbacks. The other methods take local SDPs, ICE candidates, gathering
 * state, renderer sizes, mute changes and raw messages to relay.
 */
package com.zoho.webrtc

import android.content.Context

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

interface TalkRoomSignaling {

    fun init(
        context: Context,
        mediaStatus: TalkMediaStatus,
        signalingCallback: SignalingCallbacks
    )

    fun onTalkRoomOpened()

    fun setTalkSessionKey(talkSessionKey: String)

    fun onOfferReady(sdp: SessionDescription)

    fun onAnswerReady(sdp: SessionDescription)

    fun onLocalRendererPlaced(viewWidth: Int, viewHeight: Int)

    fun onRemoteRendererPlaced(viewWidth: Int, viewHeight: Int)

    fun onLocalIceCandidate(iceCandidate: IceCandidate)

    /**
     * This takes an array, so several withdrawn candidates can be signaled in one call.
     */
    fun onLocalIceCandidateRemoval(iceCandidates: Array<IceCandidate>)

    fun onIceGatheringStateChange(iceGatheringState: PeerConnection.IceGatheringState)

    fun muteAudio(muteSelf: Boolean)

    fun unMuteAudio(unMuteSelf: Boolean)

    fun muteVideo(muteSelf: Boolean)

    fun unMuteVideo(unMuteSelf: Boolean)

    fun sendMessageToServer(message: String)

    fun close()
}
