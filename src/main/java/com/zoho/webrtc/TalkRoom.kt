/*
 * Runs one WebRTC peer connection identified by key. openTalkRoom reads a TalkMediaStatus and
 * builds the connection with offer/answer constraints and ICE servers. Then, if publishing is
 * requested, it creates local audio and/or video tracks, puts them in one local stream and
 * attaches that stream to the connection. Signaling is driven from outside: callers create offers
 * and answers, apply descriptions and pass ICE candidates in. The connection observer sends local
 * candidates, remote streams and ICE state back through talkRoomCallbacks tagged with key, so
 * talkRoomCallbacks must be assigned before openTalkRoom.
 */
package com.zoho.webrtc

import android.util.Log
import com.zoho.vertortc.simplelisteners.CustomPeerConnectionObserver
import com.zoho.vertortc.simplelisteners.CustomSdpObserver
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription
import org.webrtc.StatsObserver
import org.webrtc.StatsReport
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * peerFactory is nullable, but every track, source, stream and connection is created through it.
 * key is passed with every callback so the receiver can tell rooms apart.
 */
class TalkRoom(val peerFactory: PeerConnectionFactory?, val key: String) {
    lateinit var audience: ArrayList<TalkAudience>
    lateinit var presenters: ArrayList<TalkPresenter>
    /**
     * Assigned only in createPeerConnection, so any signaling, stats or close call made before
     * openTalkRoom reaches an uninitialized lateinit property.
     */
    private lateinit var peerConnection: PeerConnection
    internal var audioSource: AudioSource? = null
    internal var localAudioTrack: AudioTrack? = null
    internal var videoSource: VideoSource? = null
    internal var localVideoTrack: VideoTrack? = null
    private var videoCapturerAndroid: VideoCapturer? = null
    lateinit var talkRoomCallbacks: TalkRoomCallbacks
    lateinit var iceServers: List<PeerConnection.IceServer>
    /**
     * Each constraint set is assigned only on its own creation path; audioConstraints stays
     * uninitialized when audio is not published, and videoConstraints when video is not.
     */
    internal lateinit var audioConstraints: MediaConstraints
    internal lateinit var videoConstraints: MediaConstraints
    internal lateinit var sdpConstraints: MediaConstraints
    /**
     * Held after opening because swapCamera later writes the current camera facing back into it.
     */
    lateinit var mediaStatus: TalkMediaStatus
    fun getVideoCapturerAndroid(): VideoCapturer? {
        return videoCapturerAndroid
    }

    fun setVideoCapturerAndroid(videoCapturerAndroid: VideoCapturer?) {
        this.videoCapturerAndroid = videoCapturerAndroid
    }

    fun openTalkRoom(mediaStatus: TalkMediaStatus) {
        this.mediaStatus = mediaStatus
        // Must run before createPeerConnection, which reads iceServers to build the
        // RTCConfiguration.
        this.iceServers = mediaStatus.talkMediaParams.iceServers
        // The connection is created first so that addStreamToLocalPeer has a connection to attach
        // the stream to.
        createPeerConnection(mediaStatus)
        if (mediaStatus.publishAudio) {
            createAudioTracks(mediaStatus)
        }
        if (mediaStatus.publishVideo) {
            createVideoTracks(mediaStatus)
        }
        // A subscribe-only room (both publish flags false) gets no local stream, and onLocalStream
        // is never called for it.
        if (mediaStatus.publishVideo || mediaStatus.publishAudio) {
            addStreamToLocalPeer(mediaStatus)
        }
        talkRoomCallbacks.onTalkRoomOpened(this.key)
    }

    /**
     * Each disposal has its own try block, so a failure in one step does not skip the later ones.
     * The track fields are only nulled, so later mute and unmute calls do nothing.
     */
    fun closeTalkRoom() {
        try {
            videoCapturerAndroid?.dispose()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            peerConnection.close()
            peerConnection.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            audioSource?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            videoSource?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        audioSource = null
        localAudioTrack = null
        videoSource = null
        localVideoTrack = null
    }

    /**
     * Disabling keeps the track in the stream and on the connection. Passing false leaves the
     * track unchanged rather than enabling it; unMuteAudio does that.
     */
    fun muteAudio(muteSelf: Boolean) {
        if (muteSelf) {
            localAudioTrack?.setEnabled(false)
        }
    }

    fun muteVideo(muteSelf: Boolean) {
        if (muteSelf) {
            localVideoTrack?.setEnabled(false)
        }
    }

    fun unMuteAudio(unMuteSelf: Boolean) {
        if (unMuteSelf) {
            localAudioTrack?.setEnabled(true)
        }
    }

    fun unMuteVideo(unMuteSelf: Boolean) {
        if (unMuteSelf) {
            localVideoTrack?.setEnabled(true)
        }
    }

    fun setLocalDescription(sdp: SessionDescription) {
        // The observer here only carries a tag, and no result or error is passed back to the
        // caller.
        peerConnection.setLocalDescription(object : CustomSdpObserver("setLocalDescription") {}, sdp)
    }

    fun setRemoteDescription(sdp: SessionDescription) {
        peerConnection.setRemoteDescription(object : CustomSdpObserver("setRemoteDescription") {}, sdp)
    }

    /**
     * Uses the sdpConstraints built in createPeerConnection, so the OfferToReceive flags come from
     * the subscribe settings given at open time. Only success reaches offerCallback. The offer is
     * not applied here; the caller must pass it to setLocalDescription.
     */
    fun createOffer(offerCallback: SdpCallback) {
        Log.d("createOffer", sdpConstraints.mandatory.toString())
        peerConnection.createOffer(object : CustomSdpObserver("createOffer") {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                super.onCreateSuccess(sessionDescription)
                offerCallback.onSdpSuccess(sessionDescription)
            }
        }, sdpConstraints)
    }

    /**
     * Meant to run after setRemoteDescription has applied the remote offer. As with createOffer,
     * the answer is only handed to the callback and is not set as the local description.
     */
    fun createAnswer(answerCallback: SdpCallback) {
        peerConnection.createAnswer(object : CustomSdpObserver("createAnswer") {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                super.onCreateSuccess(sessionDescription)
                answerCallback.onSdpSuccess(sessionDescription)
            }
        }, sdpConstraints)
    }

    /**
     * Candidates come from remote signaling and are passed straight to the connection.
     */
    fun addIceCandidates(iceCandidate: IceCandidate) {
        peerConnection.addIceCandidate(iceCandidate)
    }

    fun removeIceCandidates(iceCandidates: Array<IceCandidate>) {
        peerConnection.removeIceCandidates(iceCandidates)
    }

    /**
     * Does nothing, and never calls swapCallback, unless the current capturer is a
     * CameraVideoCapturer, for example before video tracks exist.
     */
    fun swapCamera(swapCallback: (isFrontCamera: Boolean, status: Boolean, message: String) -> Unit) {
        if (videoCapturerAndroid is CameraVideoCapturer) {
            (videoCapturerAndroid as CameraVideoCapturer).switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    if (isFrontCamera) {
                        // Records the new facing in mediaStatus, so later reads of videoSourceType
                        // match the active camera.
                        mediaStatus.videoSourceType = VideoSourceType.CAMERA_FRONT_SOURCE
                        swapCallback(true, true, "success")
                    } else {
                        mediaStatus.videoSourceType = VideoSourceType.CAMERA_BACK_SOURCE
                        swapCallback(false, true, "success")
                    }
                    Log.d("onCameraSwitch", " Done $isFrontCamera")
                }

                override fun onCameraSwitchError(errorDesc: String?) {
                    Log.d("onCameraSwitch", " Error $errorDesc")
                    // On error, isFrontCamera is always reported as false, whatever camera is
                    // active. A null description is replaced with a fixed message so the callback
                    // always gets a non-null string.
                    if (errorDesc != null)
                        swapCallback(false, false, errorDesc)
                    else swapCallback(false, false, "onCameraSwitchError")
                }
            })
        }
    }

    /**
     * Legacy stats API: returnValue is called once per report in the result, so an empty result
     * never calls it.
     */
    fun getStats(returnValue: (statsReport: StatsReport?) -> Unit, track: MediaStreamTrack?) {
        peerConnection.getStats(StatsObserver { reports ->
            reports.forEach { returnValue(it) }
        }, track)
    }

    /**
     * Standards-based stats: the whole report is passed to returnValue in a single call.
     */
    fun getStats(returnValue: (RTCStatsReport?) -> Unit) {
        peerConnection.getStats(RTCStatsCollectorCallback { returnValue(it) })
    }

    /**
     * Each mandatory key is added only when its setting is present: bitrate only when above zero,
     * and auto gain control and high-pass filter only when non-null. Noise suppression and echo
     * cancellation are always added.
     */
    private fun createAudioTracks(mediaStatus: TalkMediaStatus) {
        Log.d("createAudioTracks", "called")
        audioConstraints = MediaConstraints()

        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT,
            mediaStatus.noiseSuppression))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT,
            mediaStatus.echoCancellation))
        if (mediaStatus.maxAverageBitRate > 0) {
            audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_CODEC_PARAM_BITRATE,
                mediaStatus.maxAverageBitRate.toString()))
        }
        if (mediaStatus.autoGainControl != null) {
            audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT,
                mediaStatus.autoGainControl))
        }
        if (mediaStatus.highPassFilter != null) audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT,
            mediaStatus.highPassFilter))

        // Extra pairs are appended after the built-in ones. A repeated key becomes a second entry
        // instead of replacing the first.
        for (pair in mediaStatus.additionalAudioConstraints) {
            audioConstraints.mandatory.add(MediaConstraints.KeyValuePair(pair.first, pair.second))
        }
        for (pair in mediaStatus.additionalOptionalAudioConstraints) {
            audioConstraints.optional.add(MediaConstraints.KeyValuePair(pair.first, pair.second))
        }
        audioSource = peerFactory?.createAudioSource(audioConstraints) as AudioSource
        // The track id is fixed, so every room's local audio track uses the same id.
        localAudioTrack = peerFactory?.createAudioTrack("101", audioSource) as AudioTrack
    }

    /**
     * A zero in any size or frame-rate field means that constraint is left out.
     */
    private fun createVideoTracks(mediaStatus: TalkMediaStatus) {
        Log.d("createVideoTracks", "called")
        videoCapturerAndroid = createVideoCapturer(mediaStatus)
        videoConstraints = MediaConstraints()

        if (mediaStatus.videoMinWidth != 0) {
            videoConstraints.mandatory.add(MediaConstraints.KeyValuePair(MIN_VIDEO_WIDTH_CONSTRAINT,
                mediaStatus.videoMinWidth.toString()))
        }
        if (mediaStatus.videoMaxWidth != 0) {
            videoConstraints.mandatory.add(MediaConstraints.KeyValuePair(MAX_VIDEO_WIDTH_CONSTRAINT,
                mediaStatus.videoMaxWidth.toString()))
        }
        if (mediaStatus.videoMinHeight != 0) {
            videoConstraints.mandatory.add(MediaConstraints.KeyValuePair(MIN_VIDEO_HEIGHT_CONSTRAINT,
                mediaStatus.videoMinHeight.toString()))
        }
        if (mediaStatus.videoMaxHeight != 0) {
            videoConstraints.mandatory.add(MediaConstraints.KeyValuePair(MAX_VIDEO_HEIGHT_CONSTRAINT,
                mediaStatus.videoMaxHeight.toString()))
        }
        // One fps value sets both bounds. For example, videoFps 30 adds minFrameRate=30 and
        // maxFrameRate=30, which pins the rate.
        if (mediaStatus.videoFps != 0) {
            videoConstraints.mandatory.add(MediaConstraints.KeyValuePair(MIN_VIDEO_FPS_CONSTRAINT,
                mediaStatus.videoFps.toString()))
            videoConstraints.mandatory.add(MediaConstraints.KeyValuePair(MAX_VIDEO_FPS_CONSTRAINT,
                mediaStatus.videoFps.toString()))
        }

        for (pair in mediaStatus.additionalVideoConstraints) {
            videoConstraints.mandatory.add(MediaConstraints.KeyValuePair(pair.first, pair.second))
        }
        for (pair in mediaStatus.additionalOptionalVideoConstraints) {
            videoConstraints.optional.add(MediaConstraints.KeyValuePair(pair.first, pair.second))
        }
        // When no capturer could be created, the source, the capture start and the track are all
        // skipped, and localVideoTrack stays null.
        videoSource = videoCapturerAndroid?.let { peerFactory?.createVideoSource(it) as VideoSource }
        // videoResolution is read as (width, height), and the same videoFps as above is passed as
        // the capture frame rate.
        videoCapturerAndroid?.startCapture(mediaStatus.videoResolution.first,
            mediaStatus.videoResolution.second, mediaStatus.videoFps)
        localVideoTrack = videoSource?.let { peerFactory?.createVideoTrack("100", it) as VideoTrack }
    }

    /**
     * The subscribe flags become "true"/"false" strings for OfferToReceiveAudio and
     * OfferToReceiveVideo. Additional pairs are appended after them.
     */
    private fun createPeerConnection(mediaStatus: TalkMediaStatus) {
        sdpConstraints = MediaConstraints()

        sdpConstraints.mandatory.add(
            MediaConstraints.KeyValuePair("OfferToReceiveAudio",
            mediaStatus.subscribeAudio.toString()
        )
        )
        sdpConstraints.mandatory.add(
            MediaConstraints.KeyValuePair("OfferToReceiveVideo",
            mediaStatus.subscribeVideo.toString()
        )
        )
        for (pair in mediaStatus.additionalMediaConstraints) {
            sdpConstraints.mandatory.add(MediaConstraints.KeyValuePair(pair.first, pair.second))
        }
        for (pair in mediaStatus.additionalOptionalMediaConstraints) {
            sdpConstraints.optional.add(MediaConstraints.KeyValuePair(pair.first, pair.second))
        }
        Log.d("creating localPeer", "creating " + sdpConstraints.mandatory)
        peerConnection = peerFactory?.createPeerConnection(
            PeerConnection.RTCConfiguration(iceServers),
            sdpConstraints,
            object : CustomPeerConnectionObserver("localPeerCreation") {
                // Each observer event is forwarded with key so the signaling layer can route it
                // for this room.
                override fun onIceCandidate(iceCandidate: IceCandidate) {
                    super.onIceCandidate(iceCandidate)
                    talkRoomCallbacks.onLocalIceCandidate(iceCandidate, key)
                }

                override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
                    super.onIceCandidatesRemoved(iceCandidates)
                    talkRoomCallbacks.onLocalIceCandidateRemoval(iceCandidates, key)
                }

                override fun onAddStream(mediaStream: MediaStream) {
                    super.onAddStream(mediaStream)
                    talkRoomCallbacks.onRemoteStream(mediaStream, key)
                }

                // Unlike the other overrides, this one logs and forwards without calling the
                // parent handler.
                override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
                    Log.d("iceGatheringState", iceGatheringState.toString())
                    talkRoomCallbacks.onIceGatheringStateChange(iceGatheringState, key)
                }

                override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
                    super.onIceConnectionChange(iceConnectionState)
                    talkRoomCallbacks.onIceConnectionStateChanged(iceConnectionState, key)
                }
            }
        ) as PeerConnection
    }

    /**
     * The stream id is fixed. Each addTrack has its own try block, so if one track is absent or
     * fails, the other is still added.
     */
    private fun addStreamToLocalPeer(mediaStatus: TalkMediaStatus) {
        val stream = peerFactory?.createLocalMediaStream("102")
        try {
            stream?.addTrack(localAudioTrack)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            stream?.addTrack(localVideoTrack)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The local stream is reported before it is attached to the peer connection.
        talkRoomCallbacks.onLocalStream(stream, this.key)
        peerConnection.addStream(stream)
    }

    /**
     * Only the Camera1 enumerator is used, with texture capture turned off.
     */
    private fun createVideoCapturer(mediaStatus: TalkMediaStatus): VideoCapturer? {
        return createCameraCapturer(Camera1Enumerator(false), mediaStatus)
    }

    /**
     * Example: devices [a (front), b (back)] with CAMERA_FRONT_SOURCE keeps only a and tries to
     * open it; if that returns null, the result is null. Any source type other than front or back
     * camera returns null, which leaves the room without video.
     */
    private fun createCameraCapturer(
        enumerator: CameraEnumerator,
        mediaStatus: TalkMediaStatus
    ): VideoCapturer? {
        val deviceNames = enumerator.deviceNames
        // sequences stop at the first capturer that could be created
        return if (mediaStatus.videoSourceType == VideoSourceType.CAMERA_FRONT_SOURCE) {
            deviceNames.asSequence().filter {
                enumerator.isFrontFacing(it)
            }.map {
                enumerator.createCapturer(it, null)
            }.firstOrNull { it != null }
        } else if (mediaStatus.videoSourceType == VideoSourceType.CAMERA_BACK_SOURCE) {
            deviceNames.asSequence().filterNot {
                enumerator.isFrontFacing(it)
            }.map {
                enumerator.createCapturer(it, null)
            }.firstOrNull { it != null }

        } else null
       }

    /**
     * Keys passed into MediaConstraints; the goog-prefixed ones are the legacy WebRTC audio
     * constraint names.
     */
    companion object {
        private const val AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate"
        private const val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
        private const val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
        private const val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"
        private const val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"
        private const val MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth"
        private const val MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth"
        private const val MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight"
        private const val MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight"
        private const val MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate"
        private const val MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate"
    }
}
