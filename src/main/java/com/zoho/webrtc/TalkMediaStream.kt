/*
 * Wraps a WebRTC MediaStream, and at construction builds one TalkAudio for each of its audio
 * tracks and one TalkVideo for each video track. Each video track gets its own TalkRenderer,
 * attached and then initialised on an EGL context that this object creates and shares. A null
 * stream leaves both lists empty.
 */
package com.zoho.webrtc

import android.content.Context
import android.util.Log
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.MediaStream
import org.webrtc.RendererCommon
import org.webrtc.VideoRenderer
import org.webrtc.VideoTrack

class TalkMediaStream (context: Context, internal var stream: MediaStream?) {

    var videoTracks: List<TalkVideo> = ArrayList()
    var audioTracks: List<TalkAudio> = ArrayList()
    /**
     * This context is created once in init and shared by every renderer of this stream.
     */
    var rootEglBase: EglBase

    class TalkVideo {
        lateinit var videoTrack: VideoTrack
        lateinit var rendererView: TalkRenderer
    }

    class TalkAudio {
        var audioTrack: AudioTrack? = null
    }

    init {
        rootEglBase = EglBase.create()
        stream?.apply {
            // Inside apply, audioTracks means the stream's list, not this class's property.
            audioTracks?.forEach { audioTrack ->
                val list = TalkAudio()
                // plus returns a new list, so the property is reassigned for each track.
                this@TalkMediaStream.audioTracks = this@TalkMediaStream.audioTracks.plus(list)
                list.audioTrack = audioTrack

            }
        }
        stream?.apply {
            videoTracks?.forEach { videoTrack ->
                val videoList = TalkVideo()
                this@TalkMediaStream.videoTracks = this@TalkMediaStream.videoTracks.plus(videoList)
                videoList.videoTrack = videoTrack
                val talkRenderer = TalkRenderer(context)
                // The renderer is attached to the track before it is initialised with the EGL
                // context below.
                videoTrack.addRenderer(
                    VideoRenderer(
                        talkRenderer.renderer
                    )
                )
                talkRenderer.renderer.init(rootEglBase.eglBaseContext, object : RendererCommon.RendererEvents {
                    // Width, height and rotation of the new frame size are only logged.
                    override fun onFrameResolutionChanged(p0: Int, p1: Int, p2: Int) {
                        Log.d("onFrameRes", "" + p0 + " " + p1 + " " + p2)
                    }

                    override fun onFirstFrameRendered() {
                        Log.d("OnFrameRes", "First Frame renderer")
                    }
                })
                videoList.rendererView = talkRenderer
            }
        }
    }

}
