package com.zoho.media.player.ui

import android.content.Context
import androidx.compose.ui.geometry.Rect
import android.net.Uri
import com.zoho.media.player.MediaPlayerController
import java.io.IOException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

/**
 * A state holder class for managing the state of the media player.
 *
 * This class provides an interface for initializing, controlling, and listening to the state of a media player.
 * It utilizes the [MediaPlayerController] to manage media playback and handles the internal states such as
 * playback state, buffering state, playback position, and video size. It also allows setting up various
 * event listeners to respond to different media playback events.
 *
 * @property playbackState A [State] representing the current playback state of the player.
 * @property buffering A [State] representing whether the player is currently buffering.
 * @property playbackPosition A [State] representing the current playback position.
 * @property videoSize A [State] representing the size of the current video being played.
 * @property currentManifest Provides the exoplayer compatible manifest file
 * @property currentPeriodIndex Provides the current index of the timeline
 * @property currentTimeLine Provides the current timeline
 */

class MediaPlayerState(context: Context) {


    /**
     * The listener is an inner class, so every callback writes into this instance's state holders
     * and reads the lambdas set through the on... setters below.
     */
    val controller = MediaPlayerController(context).apply { setListener(PlayerListener()) }

    /**
     * Starts as Stopped, the same value resetMediaState restores, so a fresh instance and a reset
     * one report the same state.
     */
    private val _playbackState: MutableState<PlaybackState> = mutableStateOf(PlaybackState.Stopped)
    val playbackState: State<PlaybackState> get() = _playbackState

    /**
     * Driven only by isLoadingChanged; onIsLoadingChanged, which carries an event time, only
     * reaches the separate lambda and never changes this value.
     */
    private val _buffering: MutableState<Boolean> = mutableStateOf(false)
    val buffering: State<Boolean> get() = _buffering

    /**
     * Uses the same default that resetMediaState writes back.
     */
    private val _playbackPosition: MutableState<PlaybackPosition> = mutableStateOf(defaultPlaybackPosition)
    val playbackPosition: State<PlaybackPosition> get() = _playbackPosition

    private val _videoSize: MutableState<VideoSize> = mutableStateOf(defaultVideoSize)
    val videoSize: State<VideoSize> get() = _videoSize

    /**
     * Internal, so other code in this module can write the bounds; resetMediaState leaves this
     * value untouched.
     */
    internal val _uiBounds: MutableState<Rect?> = mutableStateOf(null)
    val uiBounds: State<Rect?> get() = _uiBounds

    /**
     * Each event has a single slot: setting a listener again replaces the previous one, and events
     * that arrive before a listener is set are dropped.
     */
    private var onPlaybackStarted: (() -> Unit)? = null
    private var onPlaybackPaused: (() -> Unit)? = null
    private var onPlayerError: ((Exception) -> Unit)? = null
    private var onDownstreamFormatChanged: ((AnalyticsListener.EventTime, MediaLoadData) -> Unit)? = null
    private var onTimelineChanged: ((Timeline, Int, Any?) -> Unit)? = null
    private var onFirstFrameRendered: (() -> Unit)? = null
    private var onLoadStarted: ((AnalyticsListener.EventTime, LoadEventInfo, MediaLoadData) -> Unit)? = null
    private var onLoadCanceled: ((AnalyticsListener.EventTime, LoadEventInfo, MediaLoadData) -> Unit)? = null
    private var onLoadCompleted: ((AnalyticsListener.EventTime, LoadEventInfo, MediaLoadData) -> Unit)? = null
    private var onLoadError: ((LoadEventInfo, MediaLoadData, IOException) -> Unit)? = null
    private var onIsLoadingChanged: ((AnalyticsListener.EventTime, Boolean) -> Unit)? = null
    private var onMetadata: ((Metadata) -> Unit)? = null
    private var onMediaMetadata: ((MediaMetadata) -> Unit)? = null
    private var onPlaylistMetadata: ((MediaMetadata) -> Unit)? = null

    /**
     * State callbacks update the holders above; the remaining callbacks only forward their
     * arguments to the matching lambda, if one is set.
     */
    inner class PlayerListener : MediaPlayerController.MediaPlayerListener {
        override fun onPlayerIdle() {
            _playbackState.value = PlaybackState.Idle
        }

        override fun onReady() {
            _playbackState.value = PlaybackState.Ready
        }

        override fun onPlay() {
            // The state is written before the lambda runs, so a lambda that reads playbackState
            // already sees Playing.
            _playbackState.value = PlaybackState.Playing
            onPlaybackStarted?.invoke()
        }

        override fun onPause() {
            // The state is written before the lambda runs, so a lambda that reads playbackState
            // already sees Paused.
            _playbackState.value = PlaybackState.Paused
            onPlaybackPaused?.invoke()
        }

        override fun onStop() {
            _playbackState.value = PlaybackState.Stopped
        }

        override fun onEnded() {
            _playbackState.value = PlaybackState.Ended
        }

        override fun onError(error: Exception) {
            // Errors leave playbackState unchanged; only the lambda is told.
            onPlayerError?.invoke(error)
        }

        override fun isLoadingChanged(isLoading: Boolean) {
            _buffering.value = isLoading
        }

        override fun onPlayerPositionChanged(
            currentPosition: Long,
            bufferedPosition: Long,
            duration: Long,
            positionPercentage: Double
        ) {
            _playbackPosition.value = PlaybackPosition(
                currentPosition,
                bufferedPosition,
                duration,
                positionPercentage
            )
        }

        override fun onVideoSizeChanged(
            videoWidth: Int,
            videoHeight: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            _videoSize.value = VideoSize(
                videoWidth,
                videoHeight,
                unappliedRotationDegrees,
                pixelWidthHeightRatio
            )
        }

        override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
            onDownstreamFormatChanged?.invoke(eventTime, mediaLoadData)
        }

        override fun onFirstFrameRendered() {
            onFirstFrameRendered?.invoke()
        }

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            onLoadStarted?.invoke(eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            onLoadCanceled?.invoke(eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            onLoadCompleted?.invoke(eventTime, loadEventInfo, mediaLoadData)
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            // eventTime and wasCanceled are not passed on; the lambda receives only the load info,
            // the load data and the exception.
            onLoadError?.invoke(loadEventInfo, mediaLoadData, error)
        }

        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, loading: Boolean) {
            onIsLoadingChanged?.invoke(eventTime, loading)
        }

        override fun onTimelineChanged(
            timeline: Timeline,
            reason: Int,
            manifest: Any?
        ) {
            onTimelineChanged?.invoke(timeline, reason, manifest)
        }

        override fun onMetadata(metadata: Metadata) {
            onMetadata?.invoke(metadata)
        }

        override fun onMediaMetadataChanged(metadata: MediaMetadata) {
            onMediaMetadata?.invoke(metadata)
        }

        override fun onPlaylistMetadataChanged(metadata: MediaMetadata) {
            onPlaylistMetadata?.invoke(metadata)
        }
    }


    /**
     * Initialize the media player with a URI. Ensure to invoke [initMedia] method before using this class functions.
     * @param mediaUri URI of the file which needs to be played.
     * @param contentType is optional and Ensure to pass the correct value if needed.
     * @param headers  Custom headers cab be provided using a map
     * @param playWhenReady specify whether to play immediately or not
     * @param startPositionMs specify start position
     * @param endPositionMs specify End position
     */
    fun initMedia(
        mediaUri: Uri,
        contentType: Int? = null,
        headers: Map<String, String> = mapOf(),
        playWhenReady: Boolean = true,
        startPositionMs: Long = 0,
        endPositionMs: Long = 0
    ) {
        // All arguments are forwarded unchanged. The state holders are not cleared here, so
        // position and video size from earlier media stay visible until new callbacks arrive or
        // resetMediaState is called.
        controller.initMedia(
            mediaUri,
            contentType,
            headers,
            playWhenReady,
            startPositionMs,
            endPositionMs
        )
    }
    /**
     * Mutes or unmutes the player.
     * @param mute specifies whether to mute the player or not
     */
    fun mute(mute: Boolean) {
        controller.mute(mute)
    }

    /**
     * Sets a lambda function to be invoked when the downstream format of the media player changes.
     *
     * @param listener The lambda function to receive callback for downstream format change in media player
     */
    fun onDownstreamFormatChanged(listener: ((AnalyticsListener.EventTime, MediaLoadData) -> Unit)) {
        onDownstreamFormatChanged = listener
    }


    /**
     * Sets a lambda function to be invoked when the first frame of the video is rendered.
     *
     * @param listener The lambda function to be executed.
     */
    fun onFirstFrameRendered(listener: (() -> Unit)) {
        onFirstFrameRendered = listener
    }

    /**
     * Sets a lambda function to be invoked when the loading state of the media player changes.
     *
     * @param listener The lambda function to be executed.
     */
    fun onIsLoadingChanged(listener: ((AnalyticsListener.EventTime, Boolean) -> Unit)) {
        onIsLoadingChanged = listener
    }

    /**
     * Sets a lambda function to be invoked when a media load operation is canceled.
     *
     * @param listener The lambda function to be executed.
     */
    fun onLoadCanceled(listener: ((AnalyticsListener.EventTime, LoadEventInfo, MediaLoadData) -> Unit)) {
        onLoadCanceled = listener
    }

    /**
     * Sets a lambda function to be invoked when a media load operation is completed.
     *
     * @param listener The lambda function to be executed.
     */
    fun onLoadCompleted(listener: ((AnalyticsListener.EventTime, LoadEventInfo, MediaLoadData) -> Unit)) {
        onLoadCompleted = listener
    }

    /**
     * Sets a lambda function to be invoked when a media load operation fails due to an error.
     *
     * @param listener The lambda function to be executed.
     */
    fun onLoadError(listener: ((LoadEventInfo, MediaLoadData, IOException) -> Unit)) {
        onLoadError = listener
    }

    /**
     * Sets a lambda function to be invoked when a media load operation starts.
     *
     * @param listener The lambda function to be executed.
     */
    fun onLoadStarted(listener: ((AnalyticsListener.EventTime, LoadEventInfo, MediaLoadData) -> Unit)) {
        onLoadStarted = listener
    }

    /**
     * Sets a lambda function to be invoked when the media metadata changes.
     *
     * @param listener The lambda function to be executed.
     */
    fun onMediaMetadataChanged(listener: ((MediaMetadata) -> Unit)) {
        onMediaMetadata = listener
    }

    /**
     * Sets a lambda function to be invoked when the metadata of the media changes.
     *
     * @param listener The lambda function to be executed.
     */
    fun onMetadata(listener: ((Metadata) -> Unit)) {
        onMetadata = listener
    }

    /**
     * Sets a lambda function to be invoked when the media playback is paused.
     *
     * @param listener The lambda function to be executed.
     */
    fun onPause(listener: (() -> Unit)) {
        onPlaybackPaused = listener
    }
    /**
     * Sets a lambda function to be invoked when the media playback starts.
     *
     * @param listener The lambda function to be executed.
     */
    fun onPlay(listener: (() -> Unit)) {
        onPlaybackStarted = listener
    }

    /**
     * Sets a lambda function to be invoked when the player encounters an error.
     *
     * @param listener The lambda function to be executed with the thrown exception.
     */
    fun onPlayerError(listener: ((Exception) -> Unit)) {
        onPlayerError = listener
    }

    /**
     * Sets a lambda function to be invoked when the playlist metadata changes.
     *
     * @param listener The lambda function to be executed.
     */
    fun onPlaylistMetadataChanged(listener: ((MediaMetadata) -> Unit)) {
        onPlaylistMetadata = listener
    }

    /**
     * Sets a lambda function to be invoked when the timeline of the media changes.
     *
     * @param listener The lambda function to be executed with parameters
     * [Timeline] representing the updated timeline,
     * [Int] indicating the change reason,
     * and [Any] holding the current manifest.
     */
    fun onTimelineChanged(listener: ((Timeline, Int, Any?) -> Unit)) {
        onTimelineChanged = listener
    }

    /**
     * Pauses playback if the media is currently playing.
     */
    fun pause() {
        // playbackState is not set here; it changes only when the controller reports onPause.
        controller.pause()
    }

    /**
     * Starts or resumes playback if the media is paused.
     */
    fun play() {
        // playbackState is not set here; it changes only when the controller reports onPlay.
        controller.play()
    }

    /**
     * Resets only the local holders and never calls the controller, so playback itself is
     * unaffected. uiBounds and all listeners are kept.
     */
    fun resetMediaState(){
        _playbackPosition.value = defaultPlaybackPosition
        _playbackState.value = PlaybackState.Stopped
        _buffering.value = false
        _videoSize.value = defaultVideoSize
    }
    /**
     * Restarts playback from the beginning of the media.
     */
    fun restartPlayback() {
        controller.restartPlayback()
    }

    /**
     * Seeks relative to the current playback position by the specified amount of time.
     *
     * @param position The amount of time to seek by, in milliseconds.
     */
    fun seekRelativeTo(position: Long) {
        // The offset may be negative. For example, at currentPosition 10000 an offset of -5000
        // seeks to 5000. The sum is passed on as is, with no clamping here.
        controller.seekTo(controller.getCurrentPosition() + position)
    }

    fun seekTo(position: Long) {
        // Absolute position, in the same unit that seekRelativeTo adds to the current position.
        controller.seekTo(position)
    }

    /**
     * Seeks to the default position for the media.
     */
    fun seekToDefaultPosition() {
        controller.seekToDefaultPosition()
    }

    /**
     * Sets the audio attributes for the media player.
     *
     * @param attributes The audio attributes to set.
     */
    fun setAudioAttributes(attributes: AudioAttributes) {
        controller.setAudioAttributes(attributes)
    }

    /**
     * Handles the scenario when audio becomes noisy, e.g., when headphones are disconnected.
     *
     * @param handle Whether to handle the audio becoming noisy event.
     */
    fun setHandleAudioBecomeNoisy(handle: Boolean) {
        controller.setHandleAudioBecomingNoisy(handle)
    }

    /**
     * Configures whether playback should reset to the default position when reaching the end.
     *
     * @param reset Whether to reset to the default position on reaching the end of media.
     */
    var resetToDefaultPositionOnEnd: Boolean
        get() = controller.getResetToDefaultPositionOnEnd()
        set(reset) {
            // Stored only on the controller; this class keeps no copy, so the getter always
            // reflects the controller's value.
            controller.setResetToDefaultPositionOnEnd(reset)
        }

    /**
     * Sets the playback speed of the media.
     *
     * @param speed The desired playback speed.
     */
    fun setPlaybackSpeed(speed: Float) {
        controller.setPlaybackSpeed(speed)
    }

    /**
     * Enables or disables seek operation in progress.
     *
     * @param inProgress Whether a seek operation is in progress.
     */
    fun setSeekInProgress(inProgress: Boolean) {
        controller.setSeekInProgress(inProgress)
    }

    /**
     * Sets the volume of the media player.
     *
     * @param volume The desired volume level.
     */
    fun setVolume(volume: Float) {
        controller.setVolume(volume)
    }

    /**
     * Stops playback and optionally resets the player.
     *
     * @param reset Whether to reset the player after stopping playback.
     */
    fun stop(reset: Boolean = false) {
        // playbackState becomes Stopped only when the controller reports onStop, not when this
        // method is called.
        controller.stop(reset)
    }

    /**
     * Updates the base URL for HLS streams.
     *
     * @param baseUrl The new base URL for HLS segments.
     * @param appendExistingPath Whether to append to the existing path or replace it.
     */
    fun updateHlsBaseUrl(baseUrl: String, appendExistingPath: Boolean = true) {
        controller.updateHlsBaseUrl(baseUrl, appendExistingPath)
    }

    /**
     * Provides the current available timeline to the caller
     * @return [Timeline]
     */
    val currentTimeLine: Timeline get() = controller.getCurrentTimeline()

    /**
     * Provides the current running exoplayer compatible manifest
     */
    val currentManifest: Any? get() = controller.currentManifest

    /**
     * Provides the current running timeline index
     */

    val currentPeriodIndex: Int get() = controller.getCurrentPeriodIndex()


}
