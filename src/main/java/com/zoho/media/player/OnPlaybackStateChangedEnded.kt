/*
 * Handles playback reaching its end: it stops position updates, notifies the listener on the main
 * thread, then optionally pauses and rewinds the current item.
 */
package com.zoho.media.player

import androidx.media3.common.C
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaPlayerController.onPlaybackStateChangedEnded() {

    stopPositionUpdates()

    withContext(Dispatchers.Main) { listener?.onEnded() }

    if (resetToDefaultPositionOnEnd) {

        // Cleared before the seek so the rewound item waits instead of playing again.
        player?.playWhenReady = false

        // Back to the default position of the current item
        player?.let { it.seekTo(it.currentMediaItemIndex, C.TIME_UNSET) }

        // Position is reported as zero at once, because the seek has just moved it back to the
        // start.
        listener?.onPlayerPositionChanged(
            0,
            bufferedPosition,
            duration,
            0.toDouble()
        )

    }

}
