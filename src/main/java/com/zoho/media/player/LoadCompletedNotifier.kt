/*
 * Passes a completed load's event time, load info and media data to the controller's listener.
 */
package com.zoho.media.player

import unnamed.sv8
import unnamed.xj
import unnamed.zf9

internal class LoadCompletedNotifier(private val controller: MediaPlayerController,
                            private val eventTime: xj,
                            private val loadEventInfo: sv8,
                            private val mediaLoadData: zf9) {
    fun run() {
        // Does nothing if there is no listener.
        controller.listener?.onLoadCompleted(eventTime,loadEventInfo, mediaLoadData)
    }
}
