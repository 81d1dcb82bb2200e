package com.zoho.media.player

/**
 * Notifies the listener that the player has stopped.
 *
 * Called when [MediaPlayerController.stop] is invoked.
 */
internal fun MediaPlayerController.notifyStop() {
    // Does nothing when no listener is set.
    listener?.onStop()
}
