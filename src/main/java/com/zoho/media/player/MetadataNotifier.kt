/*
 * Passes a metadata object to the controller's listener when run, if a listener is set.
 */
package com.zoho.media.player

import unnamed.j5a

internal class MetadataNotifier(private val controller: MediaPlayerController,
                                private val metadata: j5a) {
    fun run() {
        controller.listener?.onMetadata(metadata)
    }
}
