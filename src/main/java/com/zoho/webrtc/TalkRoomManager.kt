/*
 * Sets up and wires WebRTC call sessions: openTalkRoom builds a PeerConnectionFactory, a
 * TalkSession holding a TalkRoom, the signaling object and the app callback, stores the session in
 * a shared map under its key, then starts signaling. Room events such as local ICE candidates,
 * streams and ICE state pass through the app callback and then go out to signaling. Signaling
 * events such as offers, answers, remote candidates and mute pass through the app callback, which
 * may return a changed value, before reaching the room. Every handler looks the session up by key
 * when it fires, so events for a key missing from the map are dropped. The room is opened only
 * after signaling reports that init has completed.
 */
package com.zoho.webrtc

import android.app.Activity
import android.os.Handler
import android.util.Log
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription

/**
 * Holds no instance state; all work goes through the companion's shared session map and
 * openTalkRoom.
 */
class TalkRoomManager {
    companion object {

        /*
        * Will contain all active session.
        * talkSessionKey is the key
        * */
        internal val sessionsList = HashMap<String, TalkSession>()

        /*
        * Opens a TalkRoom by passing the below data
        * context -> activity context
        * signaling -> set of methods to handle signals to SDK
        * mediaStatus -> Toggles media and will also help in setting the capture format
        * callback -> will give the events
        * key -> if two sessions initiated from same activity. each call will be taken care by this key
        * */
        fun openTalkRoom(
                context: Activity,
                signaling: TalkRoomSignaling,
                mediaStatus: TalkMediaStatus,
                callback: WebRtcSessionCallback,
                key: String = "av"
        ) {
            val peerFactory: PeerConnectionFactory
            // Global initialization runs again on every openTalkRoom call, and each call builds
            // its own factory, which is handed only to this session's TalkRoom.
            PeerConnectionFactory.initializeAndroidGlobals(context.applicationContext, true)
            val opts = PeerConnectionFactory.Options()
            peerFactory = PeerConnectionFactory(opts)


            // The same key is used for the map entry, the room and signaling, so all three
            // callback paths can find this session.
            val session = TalkSession(key)

            session.mediaStatus = mediaStatus


            session.signaling = signaling
            session.sessionCallbacks = callback
            session.room = TalkRoom(peerFactory, key)
            // The callback runs after room is assigned, so session methods may be used inside
            // onRoomCreated.
            callback.onRoomCreated(session)
            // Room callbacks carry the session key rather than the session, so each one resolves
            // it from sessionsList at event time.
            session.room.setTalkRoomCallbacks(object : TalkRoomCallbacks {
                override fun onTalkRoomOpened(sessionKey: String) {
                    Log.d("onTalkRoomOpened", "called")
                    sessionsList[sessionKey]?.let {

                        // The audio manager is created on the UI thread; until this runs,
                        // audioManager is uninitialized, and selectAudioDevice would throw.
                        context.runOnUiThread {
                            it.audioManager = AppRTCAudioManager.create(context)
                            // Every later device change sends the selected device and the full
                            // list of available devices to the app callback.
                            it.audioManager.start { selectedAudioDevice, availableAudioDevices ->
                                Log.d("AudioManager", "Selected Audio Device:: $selectedAudioDevice " +
                                        "\n AvailableAudioDevices :: $availableAudioDevices")
                                it.sessionCallbacks.onAudioDeviceChanged(selectedAudioDevice, availableAudioDevices)
                            }
                        }

                        // These calls run on the current thread, so when it is not the UI thread
                        // they may happen before the audio manager exists.
                        it.signaling.onTalkRoomOpened()
                        it.sessionCallbacks.onTalkRoomOpened()
                    }
                }

                // Only logged; offers reach signaling through the SdpCallback in createOffer
                // below, not through this hook.
                override fun onOfferReady(sdp: SessionDescription, sessionKey: String) {
                    Log.d("onOfferReady", "called")
                }

                // Only logged; answers reach signaling through the SdpCallback in createAnswer
                // below.
                override fun onAnswerReady(sdp: SessionDescription, sessionKey: String) {
                    Log.d("onAnswerReady", "called")
                }

                override fun onLocalIceCandidate(iceCandidate: IceCandidate, sessionKey: String) {
                    sessionsList[sessionKey]?.let {
                        // The app callback returns the candidate that is actually sent, so it can
                        // rewrite or replace the one from the room.
                        val localIceCandidate = it.sessionCallbacks.onLocalIceCandidateAdded(iceCandidate)
                        it.signaling.onLocalIceCandidate(localIceCandidate)
                    }
                }

                override fun onLocalIceCandidateRemoval(iceCandidates: Array<out IceCandidate>, sessionKey: String) {
                    Log.d("onLocalCandidateRemoval", "called")
                    sessionsList[sessionKey]?.let {
                        it.sessionCallbacks.onLocalIceCandidatesRemoval(iceCandidates)
                        it.signaling.onLocalIceCandidateRemoval(iceCandidates)
                    }
                }

                override fun onLocalStream(stream: MediaStream?, sessionKey: String) {
                    Log.d("onLocalStream", "called")
                    sessionsList[sessionKey]?.let {
                        // Stream wrapping and view work are posted to the main looper because
                        // renderer views must be created on the UI thread.
                        Handler(context.mainLooper).post {

                            val localStream = TalkMediaStream(context, stream)
                            if (localStream.videoTracks.isNotEmpty()) {
                                // Only the first video track is rendered and reported, and it is
                                // cast to TalkVideo.
                                val localRendererView = (localStream.videoTracks[0] as TalkMediaStream.TalkVideo).getRendererView()
                                // The listener stays registered, so every layout pass reports the
                                // view's current size to signaling again, not just the first.
                                localRendererView.viewTreeObserver.addOnGlobalLayoutListener {
                                    it.signaling.onLocalRendererPlaced(localRendererView.width, localRendererView.height)
                                }
                            }
                            it.sessionCallbacks.onLocalMediaStream(localStream)
                        }
                    }

                }

                override fun onRemoteStream(mediaStream: MediaStream, sessionKey: String) {
                    Log.d("onRemoteStream", "called")
                    sessionsList[sessionKey]?.let {


                        // Same main-thread handling as the local stream, reporting sizes through
                        // onRemoteRendererPlaced instead.
                        Handler(context.mainLooper).post {
                            val remoteStream = TalkMediaStream(context, mediaStream)

                            if (remoteStream.videoTracks.isNotEmpty()) {
                                val remoteRendererView = (remoteStream.videoTracks[0] as TalkMediaStream.TalkVideo).getRendererView()
                                remoteRendererView.viewTreeObserver.addOnGlobalLayoutListener {
                                    it.signaling.onRemoteRendererPlaced(remoteRendererView.width, remoteRendererView.height)
                                }
                            }
                            it.sessionCallbacks.onRemoteMediaStream(remoteStream)
                        }
                    }
                }

                override fun onIceGatheringStateChange(iceGatheringState: PeerConnection.IceGatheringState, sessionKey: String) {
                    Log.d("onIceGatheringChange", "called $iceGatheringState")
                    // Two separate lookups; if the session is removed between them, only the app
                    // callback gets the state.
                    sessionsList[sessionKey]?.sessionCallbacks?.onIceGatheringStateChanged(iceGatheringState)
                    sessionsList[sessionKey]?.signaling?.onIceGatheringStateChange(iceGatheringState)
                }

                override fun onIceConnectionStateChanged(iceConnectionState: PeerConnection.IceConnectionState, sessionKey: String) {
                    sessionsList[sessionKey]?.sessionCallbacks?.onIceConnectionStateChanged(iceConnectionState)

                    sessionsList[sessionKey]?.let {
                        // Only FAILED asks the app to reconnect; other states are just reported
                        // above.
                        when (iceConnectionState) {
                            PeerConnection.IceConnectionState.FAILED -> it.sessionCallbacks.shouldReconnect(ErrorStates.ICECONNECTION_FAILED)
                            else -> {
                            }
                        }
                    }
                }
            })


            // The session is stored after room callbacks are attached but before signaling starts,
            // so signaling callbacks can find it. Storing under a key that is already in use
            // replaces the earlier session in the map.
            sessionsList[key] = session

            // The key is set before init so that signaling can tag each of its callbacks with it.
            session.signaling.setTalkSessionKey(key)
            session.signaling.init(context, mediaStatus, object : SignalingCallbacks {
                override fun onSignalingConnectionEstablished(talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.sessionCallbacks?.onSignalingConnectionEstablished()
                }

                /*
                * SDK signaling triggers this callback when all the initialization are successful and session will be active from here.
                */
                override fun onInitCompleted(talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.let {
                        it.sessionCallbacks.onSignalingInitSuccess()
                        // The room opens with the mediaStatus passed to openTalkRoom, which is the
                        // same object stored on the session at this point.
                        it.room.openTalkRoom(mediaStatus)
                    }
                }

                override fun onInitFailure(cause: Throwable?, talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.sessionCallbacks?.onSignalingInitFailure(cause)
                }

                override fun onOfferReceived(sdp: SessionDescription, talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.let {
                        Log.d("onOfferReceived", "called")
                        // Order matters: the offer, possibly rewritten by the app, becomes the
                        // remote description before an answer is created, because an answer is
                        // built against the remote offer.
                        val sessionDescription = it.sessionCallbacks.onOfferReceived(sdp)
                        it.setRemoteDescription(sessionDescription)
                        // Calls this listener's own createAnswer, which creates the answer, sets
                        // it locally and hands it to signaling.
                        createAnswer(talkSessionKey)

                    }
                }

                override fun onAnswerReceived(sdp: SessionDescription, talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.let {
                        Log.d("onAnswerReceived", "called")

                        // The app may rewrite the answer before it is set as the remote
                        // description, which completes the exchange for the offering side.
                        val sessionDescription = it.sessionCallbacks.onAnswerReceived(sdp)
                        it.setRemoteDescription(sessionDescription)
                    }
                }

                override fun onIceCandidateReceived(iceCandidate: IceCandidate, talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.let {
                        Log.d("onIceCandidateReceived", "called")
                        // The candidate the app returns, not the raw received one, is added to the
                        // room.
                        val remoteCandidate = it.sessionCallbacks.onRemoteIceCandidateReceived(iceCandidate)
                        it.addIceCandidates(remoteCandidate)
                    }

                }

                override fun onIceCandidateRemovalReceived(iceCandidates: Array<IceCandidate>, talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.let {
                        Log.d("onIceCandidateRemoval", "called")
                        it.sessionCallbacks.onRemoteIceCandidatesRemovalReceived(iceCandidates)
                        // The app is told first, then the candidates are removed from the room.
                        it.removeIceCandidates(iceCandidates)
                    }
                }

                override fun createOffer(talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.let {
                        Log.d("createOffer", "called")
                        // The offer goes through the app callback, is set as the local
                        // description, and only then goes to signaling, so the sent SDP always
                        // equals the applied one.
                        it.createOffer(object : SdpCallback {
                            override fun onSdpSuccess(sdp: SessionDescription) {
                                Log.d("onSdpSuccess", "called")
                                val offerSdp = it.sessionCallbacks.onOfferSdpCreated(sdp)
                                it.setLocalDescription(offerSdp)
                                // Uses the signaling argument of openTalkRoom captured by this
                                // closure, which is the same object stored on the session.
                                signaling.onOfferReady(offerSdp)
                            }
                        })
                    }
                }

                override fun createAnswer(talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.let {
                        // Same steps as createOffer: the app may rewrite the answer, it is set
                        // locally, then it goes out through signaling.onAnswerReady.
                        it.createAnswer(object : SdpCallback {
                            override fun onSdpSuccess(sdp: SessionDescription) {
                                Log.d("onSdpSuccess", "called")
                                val answerSdp = it.sessionCallbacks.onAnswerSdpCreated(sdp)
                                it.setLocalDescription(answerSdp)
                                signaling.onAnswerReady(answerSdp)
                            }
                        })
                    }

                }

                override fun muteAudioReceived(talkSessionKey: String) {
                    // A mute from the remote side passes muteSelf false and sendToSignaling false,
                    // so nothing is echoed back to signaling; the app still gets onAudioMuted.
                    sessionsList[talkSessionKey]?.muteAudio(true, false)
                }

                override fun unMuteAudioReceived(talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.unMuteAudio(true, false)
                }

                // Raw report variant; returnValue is never called if the key has no session.
                override fun getStats(talkSessionKey: String, returnValue: (RTCStatsReport) -> Unit) {
                    Log.d("getStats", "called")
                    sessionsList[talkSessionKey]?.getStats(returnValue)
                }

                // Per-track variant that yields UserStats for the given track, which may be null.
                override fun getStats(talkSessionKey: String, returnValue: (UserStats) -> Unit, track: MediaStreamTrack?) {
                    Log.d("getStats", "called")
                    sessionsList[talkSessionKey]?.getStats(returnValue, track)
                }

                override fun onSignalingMessage(talkSessionKey: String, msg: String) {
                    Log.d("onSignalingMessage", "called")
                    sessionsList[talkSessionKey]?.let {
                        // Only the message text goes to the app; the session key is not passed on.
                        it.sessionCallbacks?.onSignalingMessage(msg)

                    }
                }

                // Confirmation from signaling that the offer was sent, forwarded to the app
                // unchanged.
                override fun onOfferSent(sdp: SessionDescription, talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.sessionCallbacks?.onOfferSent(sdp)
                }

                override fun onAnswerSent(sdp: SessionDescription, talkSessionKey: String) {
                    sessionsList[talkSessionKey]?.sessionCallbacks?.onAnswerSent(sdp)
                }

            })

        }
    }

    /**
     * Per-call state; room, signaling, sessionCallbacks and mediaStatus are set by openTalkRoom
     * before any use, while audioManager is set later when the room opens.
     */
    class TalkSession(val key : String) {

        internal lateinit var room: TalkRoom
        internal lateinit var signaling: TalkRoomSignaling
        lateinit var sessionCallbacks: WebRtcSessionCallback
        lateinit var mediaStatus: TalkMediaStatus
        lateinit var audioManager : AppRTCAudioManager
        internal var isInitiator: Boolean = true

        /**
         * The room is muted first, signaling is told only when sendToSignaling is true, and the
         * app is always notified; muteSelf is passed through to both.
         */
        fun muteAudio(muteSelf: Boolean = true, sendToSignaling: Boolean = true) {
            room.muteAudio(muteSelf)
            if (sendToSignaling)
                signaling.muteAudio(muteSelf)
            sessionCallbacks.onAudioMuted()
        }

        fun unMuteAudio(unMuteSelf: Boolean = true, sendToSignaling: Boolean = true) {
            room.unMuteAudio(unMuteSelf)
            if (sendToSignaling)
                signaling.unMuteAudio(unMuteSelf)
            sessionCallbacks.onAudioUnmuted()
        }

        /**
         * Video follows the same order as audio: room, then signaling if asked, then the app
         * callback.
         */
        fun muteVideo(muteSelf: Boolean = true, sendToSignaling: Boolean = true) {
            room.muteVideo(muteSelf)
            if (sendToSignaling)
                signaling.muteVideo(muteSelf)
            sessionCallbacks.onVideoMuted()
        }

        fun unMuteVideo(unMuteSelf: Boolean = true, sendToSignaling: Boolean = true) {
            room.unMuteVideo(unMuteSelf)
            if (sendToSignaling)
                signaling.unMuteVideo(unMuteSelf)
            sessionCallbacks.onVideoUnmuted()
        }

        /**
         * This method and the five below forward to the room unchanged; the SDP and candidate
         * calls from signaling above reach the room through them.
         */
        fun createOffer(sdpCallback: SdpCallback) {
            room.createOffer(sdpCallback)
        }

        fun createAnswer(sdpCallback: SdpCallback) {
            room.createAnswer(sdpCallback)
        }

        fun setLocalDescription(sdp: SessionDescription) {
            room.setLocalDescription(sdp)
        }

        fun setRemoteDescription(sdp: SessionDescription) {
            room.setRemoteDescription(sdp)
        }

        fun addIceCandidates(iceCandidate: IceCandidate) {
            room.addIceCandidates(iceCandidate)
        }

        fun removeIceCandidates(iceCandidates: Array<IceCandidate>) {
            room.removeIceCandidates(iceCandidates)
        }

        /**
         * Throws if called before onTalkRoomOpened has created the audio manager.
         */
        fun selectAudioDevice(audioDevice: AppRTCAudioManager.AudioDevice){
            audioManager.selectAudioDevice(audioDevice)
        }

        /**
         * The lambda wrapper just forwards each result from the room to the caller.
         */
        fun getStats(returnValue: (UserStats) -> Unit, track: MediaStreamTrack?) {
            room.getStats({ returnValue(it) }, track)
        }

        fun getStats(returnValue: (RTCStatsReport) -> Unit) {
            room.getStats { returnValue(it) }
        }

        /**
         * Close order: stop audio, drop the map entry, close the room, close signaling, then tell
         * the app.
         */
        fun closeSession() {
            try {
            // Caught so that a session whose room never opened, leaving audioManager unset, can
            // still be closed.
            audioManager.stop()
            }catch (e : Exception){
                e.printStackTrace()
            }
            // Removes the entry only if it is still this instance, so closing an older session
            // that was replaced under the same key leaves the newer one in the map.
            if (TalkRoomManager.sessionsList[key] === this) TalkRoomManager.sessionsList.remove(key)
            room.closeTalkRoom()
            signaling.close()
            sessionCallbacks.onTalkRoomClosed()

        }

        fun swapCamera() {
            // The room reports the camera facing, a success flag and an error text; the app gets
            // either onCameraSwapDone or onCameraSwapFailure.
            room.swapCamera { isFrontCamera, isSuccess, errorDesc ->
                if (isSuccess) {
                    sessionCallbacks.onCameraSwapDone(isFrontCamera)
                } else {
                    sessionCallbacks.onCameraSwapFailure(errorDesc)
                }
            }
        }

        fun onRendererPlaced(renderView: TalkRenderer?, isLocalRenderer: Boolean) {

            // Posted to the view so that measured sizes are read after layout; a null view is
            // silently ignored.
            renderView?.post {
                Log.d("onRendererPlaced", "hola ${renderView.x} ${renderView.height} ${renderView.width} ${renderView.measuredHeight} ${renderView.measuredWidth}")
                if (isLocalRenderer)
                    // Measured sizes are sent to signaling, unlike the stream handlers above,
                    // which send width and height.
                    signaling.onLocalRendererPlaced(renderView.measuredWidth, renderView.measuredHeight)
                else
                    signaling.onRemoteRendererPlaced(renderView.measuredWidth, renderView.measuredHeight)
            }


        }

        fun sendMessageToSignaling(message: String) {
            signaling.sendMessageToServer(message)
        }

        fun changeConfiguration(mediaStatus: TalkMediaStatus) {
            // The first and second values of videoResolution and videoFps are passed to the
            // capturer; session.mediaStatus is not updated, so a later startVideoCapture goes back
            // to the stored format.
            room.getVideoCapturerAndroid()?.changeCaptureFormat(mediaStatus.videoResolution.first.toInt(), mediaStatus.videoResolution.second.toInt(), mediaStatus.videoFps)
        }

        /**
         * Declared to throw InterruptedException because stopping the capturer can wait on it;
         * nothing happens if the room has no Android capturer.
         */
        @Throws(InterruptedException::class)
        fun stopVideoCapturing() {
            room.getVideoCapturerAndroid()?.stopCapture()
        }

        fun startVideoCapture() {
            // Restarts capture with the resolution and frame rate from the session's stored
            // mediaStatus.
            room.getVideoCapturerAndroid()?.startCapture(this.mediaStatus.videoResolution.first.toInt(),
                    this.mediaStatus.videoResolution.second.toInt(), this.mediaStatus.videoFps)
        }
    }

}
