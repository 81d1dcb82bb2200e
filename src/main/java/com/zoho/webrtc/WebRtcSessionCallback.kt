/*
 * Gives every session event a no-op default, so a subclass overrides only the events it needs.
 * Hooks that return an SDP or IceCandidate act as filters. By default they hand back their
 * argument unchanged, and an override can return an edited or replacement value instead. Hooks
 * that return Unit are notifications only.
 */
package com.zoho.webrtc

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

abstract class WebRtcSessionCallback {

    open fun onRoomCreated(talkSession: TalkRoomManager.TalkSession) {}

    open fun onOfferSent(sdp: SessionDescription) {}

    open fun onTalkRoomOpened() {}

    open fun onIceConnectionStateChanged(iceConnectionState: PeerConnection.IceConnectionState) {}

    open fun onIceGatheringStateChanged(iceGatheringState: PeerConnection.IceGatheringState) {}

    open fun onLocalIceCandidateAdded(iceCandidate: IceCandidate): IceCandidate = iceCandidate

    /**
     * Array<out IceCandidate> also accepts arrays of IceCandidate subtypes, which the invariant
     * Array<IceCandidate> in TalkRoomSignaling does not.
     */
    open fun onLocalIceCandidatesRemoval(iceCandidates: Array<out IceCandidate>) {}

    open fun onOfferSdpCreated(sdp: SessionDescription): SessionDescription = sdp

    open fun onOfferReceived(sdp: SessionDescription): SessionDescription = sdp

    open fun onAnswerSdpCreated(sdp: SessionDescription): SessionDescription = sdp

    open fun onAnswerReceived(sdp: SessionDescription): SessionDescription = sdp

    open fun onAnswerSent(sdp: SessionDescription) {}

    open fun onTalkRoomClosed() {}

    open fun shouldReconnect(errorStates: ErrorStates) {}

    open fun onSignalingConnectionEstablished() {}

    open fun onVideoMuted() {}

    open fun onVideoUnmuted() {}

    open fun onRemoteIceCandidateReceived(iceCandidate: IceCandidate): IceCandidate = iceCandidate

    open fun onRemoteIceCandidatesRemovalReceived(iceCandidates: Array<out IceCandidate>) {}

    open fun onSignalingMessage(msg: String) {}

    open fun onAudioMuted() {}

    open fun onAudioUnmuted() {}

    open fun onCameraSwapDone(isFrontCamera: Boolean) {}

    open fun onCameraSwapFailure(errorDescription: String) {}

    open fun onLocalMediaStream(mediaStream: TalkMediaStream) {}

    open fun onRemoteMediaStream(mediaStream: TalkMediaStream) {}

    /**
     * This receives both the chosen device and the full available set, so a handler can refresh a
     * device picker from one call.
     */
    open fun onAudioDeviceChanged(
        selectedAudioDevice: AppRTCAudioManager.AudioDevice,
        availableAudioDevices: Set<AppRTCAudioManager.AudioDevice>
    ) {}

    open fun onSignalingInitSuccess() {}

    /**
     * Here cause is nullable, so a handler must cope with a failure that carries no Throwable.
     */
    open fun onSignalingInitFailure(cause: Throwable?) {}

    open fun onRoomCreationError(error: Exception) {}
}
