/*
 * Tells the listener, if one is set, that the player went idle.
 */
package com.zoho.media.player

internal fun MediaPlayerController.onPlaybackStateChangedIdle() {
    listener?.onPlayerIdle()
}
