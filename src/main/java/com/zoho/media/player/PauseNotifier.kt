/*
 * Calls onPause on the controller's listener when run, if a listener is set.
 */
package com.zoho.media.player

internal class PauseNotifier(private val controller: MediaPlayerController) {
    fun run() {
        controller.listener?.onPause()
    }
}
