/*
 * Tells the listener, if one is set, that playback was paused.
 */
package com.zoho.media.player

internal fun MediaPlayerController.onPlayWhenReadyChangedPause() {
    listener?.onPause()
}
