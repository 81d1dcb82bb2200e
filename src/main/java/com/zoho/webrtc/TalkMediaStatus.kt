/*
 * Holds the mutable media settings for one talk. It covers whether local audio and video are
 * published and remote ones subscribed, and audio processing flags kept as strings. It also covers
 * video size, aspect and bitrate limits, resolution and frame rate, and extra required and
 * optional constraint pairs. It wraps the ConnectionParams it is given and starts on the front
 * camera.
 */
package com.zoho.webrtc

import kotlin.Pair

class TalkMediaStatus(connectionParams: ConnectionParams) {

    /*For local user*/
    var publishAudio: Boolean = true

    var publishVideo: Boolean = true

    /* For Remote user (Sender user)*/
    var subscribeAudio: Boolean = true

    var subscribeVideo: Boolean = true

    var highPassFilter: String? = null
    var autoGainControl: String? = null
    var noiseSuppression: String = "true"
    var echoCancellation: String = "true"

    var talkMediaParams: ConnectionParams
    /**
     * Each size, aspect ratio and bitrate limit starts at zero, and nothing in this class sets
     * another value.
     */
    var videoMaxWidth: Int = 0
    var videoMaxHeight: Int = 0
    var videoMinWidth: Int = 0
    var videoMinHeight: Int = 0
    var maxAspectRatio: Float = 0f
    var minAspectRatio: Float = 0f
    var videoSourceType: VideoSourceType
    var maxAverageBitRate = 0

    /**
     * The default resolution is the Pair (1440, 720). Because kotlin.Pair is imported, this and
     * the constraint lists use Kotlin's Pair.
     */
    var videoResolution = Pair(1440, 720)
    var videoFps = 30
    var additionalAudioConstraints = ArrayList<Pair<String, String>>()
    var additionalVideoConstraints = ArrayList<Pair<String, String>>()
    var additionalMediaConstraints = ArrayList<Pair<String, String>>()
    var additionalOptionalAudioConstraints = ArrayList<Pair<String, String>>()
    var additionalOptionalVideoConstraints = ArrayList<Pair<String, String>>()
    var additionalOptionalMediaConstraints = ArrayList<Pair<String, String>>()

    /* WebRtc Talk's connection parameters*/
    init {
        this.talkMediaParams = connectionParams
        videoSourceType = VideoSourceType.CAMERA_FRONT_SOURCE
    }

    /**
     * Only the publish and subscribe flags, the params and the source type are printed. Audio
     * filters, sizes and constraints are left out.
     */
    override fun toString(): String {
        return ("TalkMediaStatus(publishAudio=" + publishAudio
                + ", publishVideo=" + publishVideo
                + ", subscribeAudio=" + subscribeAudio
                + ", subscribeVideo=" + subscribeVideo
                + ", talkMediaParams=" + talkMediaParams
                + ", videoSourceType=" + videoSourceType + ")")
    }

}
