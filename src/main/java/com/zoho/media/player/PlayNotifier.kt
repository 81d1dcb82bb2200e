/*
 * Calls onPlay on the controller's listener when run, and does nothing if none is set.
 */
package com.zoho.media.player

internal class PlayNotifier(private val controller: MediaPlayerController) {
    fun run() {
        controller.listener?.onPlay()
    }
}
