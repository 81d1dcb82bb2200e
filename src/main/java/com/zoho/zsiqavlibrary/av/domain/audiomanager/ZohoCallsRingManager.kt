/*
 * Plays and stops call sounds through one shared MediaPlayer kept in a singleton, and vibrates
 * when the ringer is in vibrate mode. The two-argument playRing uses the system default ringtone
 * when storage read permission is granted and a bundled raw ringtone otherwise. The four-argument
 * playRing plays a looping ringtone for CALLING, with a media session that routes volume keys to a
 * callback, and a looping waiting tone on the voice-call stream for RINGING. Each play path
 * releases the current player before creating a new one, and stopRing tears down vibration, player
 * and session together.
 */
package com.zoho.zsiqavlibrary.av.domain.audiomanager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.session.MediaSession
import android.net.Uri
import android.os.SystemClock
import android.os.Vibrator
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.av.domain.audiomanager.ktx.getRingtoneUri
import com.zoho.zsiqavlibrary.av.domain.audiomanager.ktx.getWaitingUri
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqcore.av.model.ZSIQConfigurations
import java.io.IOException
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.VolumeProviderCompat

object ZohoCallsRingManager {

    private const val TAG = "ZohoCallsRingManager"

    /**
     * Type codes for the four-argument playRing; only CALLING and RINGING start a sound, while
     * RECONNECT, ENDED or any other value still release the current player and leave mediaPlayer
     * null.
     */
    object AudioInput {
        const val RINGING = 1
        const val CALLING = 2
        const val RECONNECT = 3
        const val ENDED = 4
    }


    /**
     * Only this object replaces the player; it becomes null after stopRing, after a failed prepare
     * in the permission path, or when a type plays nothing.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()
        private set

    /**
     * Created only on the CALLING path and released by stopRing or by the next CALLING ring.
     */
    private var mediaSession: MediaSessionCompat? = null

    /**
     * Seeds a relative volume provider with the ring stream's current and maximum volume; every
     * key press, up or down, only invokes onVolumeAdjust, and the provider never changes the
     * volume itself.
     */
    private fun getVolumeProvider(
        context: Context,
        onVolumeAdjust: (() -> Unit)?,
    ): VolumeProviderCompat {
        val currentVolume: Int
        val maxVolume: Int
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).let {
            currentVolume = it.getStreamVolume(AudioManager.STREAM_RING)
            maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_RING)
        }
        return object : VolumeProviderCompat(VOLUME_CONTROL_RELATIVE, maxVolume, currentVolume) {
            override fun onAdjustVolume(direction: Int) { onVolumeAdjust?.invoke() }
        }
    }

    private fun startVibration(context: Context) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only vibrate mode vibrates; silent and normal modes do nothing here.
        when (am.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> {}
            AudioManager.RINGER_MODE_VIBRATE -> {
                // With repeat index 3, the device waits 1000 ms, runs one 1000 ms on / 1000 ms off
                // pass, then loops elements 3 and 4 (on 1000, off 1000) until stopVibration
                // cancels it.
                val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000)

                // Start vibration with repeats
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(pattern, 3)
            }
            else -> {
            }
        }
    }

    private fun stopVibration(context: Context) {
        // Failures are swallowed so that stopRing still goes on to release the player and session.
        try {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
        } catch (e: Throwable) {
        }
    }

    /**
     * play ring if running state
     */
    fun playRing(context: Context, isRecreated: Boolean) {
        // Granted permission selects the system default ringtone; otherwise uri is null and the
        // bundled raw ringtone is used.
        val uri: Uri? = if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) Settings.System.DEFAULT_RINGTONE_URI
        else
            null

        if (uri != null) {
            // Stops and releases any earlier player so two rings never play at once.
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                }
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_RING)
            mediaPlayer?.isLooping = true

            // prepare is synchronous; if the source cannot be set or prepared, the player is
            // released and nothing plays or vibrates.
            try {
                mediaPlayer?.setDataSource(context, uri)
                mediaPlayer?.prepare()
            } catch (e: Exception) {
                mediaPlayer?.release()
                mediaPlayer = null
                return
            }
            // When isRecreated is true the player is left prepared but silent and no vibration
            // starts.
            if (!isRecreated) {
                mediaPlayer?.start()
                startVibration(context)
            }
        } else {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_RING)
            // Returning here leaves a fresh, unprepared player in mediaPlayer.
            val resources = context.resources ?: return
            val zrtdescriptor = resources.openRawResourceFd(R.raw.zohocalls_ringtone_default)
            zrtdescriptor?.apply {
                try {
                    mediaPlayer?.setDataSource(fileDescriptor, startOffset, length)
                    close()
                    // An IOException is swallowed, and the looping and start steps below still run
                    // on that player.
                    mediaPlayer?.prepare()
                } catch (e: IOException) {
                }
                mediaPlayer?.isLooping = true

                if (!isRecreated) {
                    startVibration(context)
                    mediaPlayer?.start()
                }
            }
        }
    }

    /**
     * Each teardown step is guarded on its own, so a failure in one never skips the others.
     */
    fun stopRing(context: Context) {
        try {
            stopVibration(context)
        } catch (e: Throwable) {}

        // The field is cleared before the old player is stopped, so from then on any read of
        // mediaPlayer sees null rather than a released player.
        val mp = mediaPlayer
        mediaPlayer = null

        mp?.let {
            try { if (it.isPlaying) it.stop() } catch (_: Throwable) {}
            try { it.release() } catch (_: Throwable) {}
        }

        mediaSession?.let { ms ->
            try { ms.isActive = false } catch (_: Throwable) {}
            try { ms.release() } catch (_: Throwable) {}
        }
        mediaSession = null
    }

    /**
     * Any exception in setup is caught and only logged, so callers never see a failure and
     * mediaPlayer may hold a partly set-up player.
     */
    fun playRing(
        context: Context,
        type: Int,
        sound: ZSIQConfigurations.Sound?,
        onVolumeAdjust: (() -> Unit)? = null,
    ) {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer?.stop()
                    mediaSession?.isActive = false
                }
                mediaPlayer?.release()
                mediaPlayer = null
            }
            if (type == AudioInput.CALLING) {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)

                // Releasing the old session first keeps at most one session, and its remote volume
                // provider sends hardware volume keys to onVolumeAdjust.
                mediaSession?.release()
                mediaSession = MediaSessionCompat(context, "AVLibrary").also {
                    it.setFlags(
                        MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or
                            MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS
                    )
                }
                mediaSession?.setPlaybackToRemote(getVolumeProvider(context, onVolumeAdjust))
                mediaPlayer = MediaPlayer().apply { reset() }
                mediaPlayer!!.apply {
                    try {
                        // The system default ringtone is tried first; if setting it throws, the
                        // URI derived from sound is used instead.
                        setDataSource(context, Settings.System.DEFAULT_RINGTONE_URI)
                    } catch (e: Throwable) {
                        setDataSource(context, sound.getRingtoneUri(context.packageName))
                    }
                    setVolume(ringVolume.toFloat(), ringVolume.toFloat())
                    setAudioStreamType(AudioManager.STREAM_RING)
                    setOnPreparedListener { preparedPlayer ->
                        // A newer ring has replaced this player before it was ready
                        if (mediaPlayer !== this@apply) {
                            try { preparedPlayer.release() } catch (_: Throwable) {}
                            return@setOnPreparedListener
                        }
                        // Looping, playback and session activation happen only once the player is
                        // prepared, with the state reported as playing from position 0 at speed 1.
                        preparedPlayer.isLooping = true
                        preparedPlayer.start()
                        mediaSession?.isActive = true
                        mediaSession?.setPlaybackState(
                            PlaybackStateCompat.Builder()
                                .setState(
                                    PlaybackStateCompat.STATE_PLAYING,
                                    0L,
                                    1f,
                                    SystemClock.elapsedRealtime(),
                                )
                                .build()
                        )
                    }
                    // Vibration starts before prepare, so it is already running if preparation
                    // then throws.
                    startVibration(context)
                    prepare()
                }
            } else if (type == AudioInput.RINGING) {
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    .getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                // The waiting tone has no media session and no vibration, and it plays on the
                // voice-call stream rather than the ring stream.
                mediaPlayer = MediaPlayer().apply { reset() }
                mediaPlayer!!.apply {
                    setDataSource(context, sound.getWaitingUri(context.packageName))
                    setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
                    setOnPreparedListener { preparedPlayer ->
                        preparedPlayer.isLooping = true
                        preparedPlayer.start()
                        AVLogger.logDebug("TAG", "playRinging:  started")
                    }
                    prepare()
                }
            }
        } catch (exp: Exception) {
            // Errors end here without being rethrown, so a failed ring is visible only in the
            // debug log.
            AVLogger.logDebug("TAG", "playRing: ${exp.printStackTrace()}")
        }
    }
}
