/*
 * Passes a load start's event time, load info and media data to the controller's listener.
 */
package com.zoho.media.player

import unnamed.sv8
import unnamed.xj
import unnamed.zf9

internal class LoadStartedNotifier(private val controller: MediaPlayerController,
                          private val eventTime: xj,
                          private val loadEventInfo: sv8,
                          private val mediaLoadData: zf9) {
    fun run() {
        // If the listener is null, no call is made.
        controller.listener?.onLoadStarted(eventTime,loadEventInfo,mediaLoadData)
    }
}
