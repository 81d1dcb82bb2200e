/*
 * Passes a canceled load's event time, load info and media data to the controller's listener.
 */
package com.zoho.media.player

import unnamed.sv8
import unnamed.xj
import unnamed.zf9

internal class LoadCanceledNotifier(private val controller: MediaPlayerController,
                                    private val eventTime: xj,
                                    private val loadEventInfo: sv8,
                                    private val mediaLoadData: zf9) {
    fun run() {
        // The listener is read at call time, so if it is null, nothing is sent.
        controller.listener?.onLoadCanceled(eventTime,loadEventInfo,mediaLoadData)
    }
}
