/*
 * Tells the listener, if one is set, that the player is ready.
 */
package com.zoho.media.player

internal fun MediaPlayerController.onPlaybackStateChangedReady() {
    listener?.onReady()
}
