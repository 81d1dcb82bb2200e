/*
 * Passes a playback error from the player on to the listener, if set.
 */
package com.zoho.media.player

import androidx.media3.common.PlaybackException

internal fun MediaPlayerController.onPlayerError(error: PlaybackException) {
    listener?.onError(error)
}
