package com.zoho.rtcp_player.recording.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.IntentCompat
import unnamed.RecordingData

/**
 * The recording player's screen (`RecordingPlaybackController`
 * starts it with `playRecording` and closes it with `stopRecordingPlayer`, `PlayRecordingScreen` sets
 * `onUserLeave`). It shows `PlayRecordingScreen` for the recording in its extras.
 */
class RecordingActivity : ComponentActivity() {
    val pipState: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the most recently created instance, which is the only one stopRecordingPlayer can finish.
        currentInstance = this
        val data = IntentCompat.getParcelableExtra(intent, "recording_data", RecordingData::class.java)
        val sid = intent.getStringExtra("recording_sid")
        setContent { StartPlayer(data, sid, pipState) }
    }

    override fun onUserLeaveHint() {
        // The hook runs before super, so the screen can enter picture-in-picture while still resumed.
        onUserLeave()
        super.onUserLeaveHint()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        pipState.value = isInPictureInPictureMode
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onDestroy() {
        if (currentInstance === this) currentInstance = null
        super.onDestroy()
    }

    companion object {
        private var currentInstance: RecordingActivity? = null

        /** The default does nothing; the player screen replaces it to enter picture-in-picture. */
        var onUserLeave: () -> Unit = {}

        fun stopRecordingPlayer() {
            currentInstance?.finish()
        }

        /** Plays [recordingData]'s recording; [url] is the player's session id on the recording server. */
        fun playRecording(context: Context, url: String?, recordingData: RecordingData) {
            val intent = Intent(context, RecordingActivity::class.java)
            intent.putExtra("recording_data", recordingData)
            intent.putExtra("recording_sid", url)
            // The context may not be an Activity, for example an application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}

/** The recording of [data], played from the recording server's session [sid]. */
@Composable
fun StartPlayer(data: RecordingData?, sid: String?, isInPip: MutableState<Boolean>) {
    PlayRecordingScreen(data, null, isInPip, sid)
}
