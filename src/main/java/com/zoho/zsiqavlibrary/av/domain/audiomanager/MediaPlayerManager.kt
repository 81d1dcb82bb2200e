/*
 * Extends MediaPlayer to loop a URI as voice-communication speech, pause it briefly, or stop it.
 * Each public method launches a coroutine in one shared main-dispatcher scope, so it returns at
 * once and the player work runs later on the main thread. The pause and resume helpers check
 * isPlaying first, so they do nothing when the player is already in that state.
 */
package com.zoho.zsiqavlibrary.av.domain.audiomanager

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.zoho.zsiqavlibrary.common.AVLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MediaPlayerManager : MediaPlayer() {

    companion object {
        private const val TAG = "MediaPlayerManager"
    }

    /**
     * Failures in this scope's coroutines are only logged as their message at debug level, so a
     * failed call leaves no other trace.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AVLogger.logDebug(TAG, exception.message.toString())
        }
    }

    private val scope = CoroutineScope(Dispatchers.Main + exceptionHandler)

    private fun pausePlayback() {
        if (isPlaying) {
            pause()
        }
    }

    private fun resumePlayback() {
        if (!isPlaying) {
            start()
        }
    }

    fun pauseAndResume() {
        scope.launch {
            pausePlayback()
            // Suspends for 500 ms without blocking the main thread, so playback stays paused that
            // long.
            delay(500);
            resumePlayback()
        }
    }

    fun playMedia(context: Context, uri: Uri) {
        scope.launch {
            // Returns the player to idle, so a new data source can be set even after earlier
            // playback.
            reset()
            setDataSource(context, uri)
            setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            // Prepares in the background; the listener set below then turns on looping and starts
            // playback.
            prepareAsync()
            // Once prepared, play the media on a loop
            val loopListener = MediaPlayer.OnPreparedListener { player ->
                player.isLooping = true
                player.start()
            }
            setOnPreparedListener(loopListener)
        }
    }

    fun stopPlayback() {
        scope.launch {
            // Read before pausing, because pausing makes isPlaying false; stop runs only if media
            // was playing.
            val wasPlaying = isPlaying
            pausePlayback()
            if (wasPlaying) {
                stop()
            }
        }
    }
}
