/*
 * Sends updated media metadata to the controller's listener when run.
 */
package com.zoho.media.player

import unnamed.eg9

internal class MediaMetadataChangedNotifier(private val controller: MediaPlayerController,
                                            private val mediaMetadata: eg9) {
    fun run() {
        // Skipped if no listener is set.
        controller.listener?.onMediaMetadataChanged(mediaMetadata)
    }
}
