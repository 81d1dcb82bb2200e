package unnamed

import android.app.Activity
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackState

/** Finishes [activity] when the current [PlaybackState] is [PlaybackState.Ended]. */
internal fun collectPlaybackEnded(playerState: MediaPlayerState, activity: Activity) {
    // The state is read once; any other playback state leaves the activity open.
    if (playerState.playbackState.value == PlaybackState.Ended) {
        activity.finish()
    }
}
