/*
 * Tells the listener, if one is set, that playback was started.
 */
package com.zoho.media.player

internal fun MediaPlayerController.onPlayWhenReadyChangedPlay() {
    listener?.onPlay()
}
