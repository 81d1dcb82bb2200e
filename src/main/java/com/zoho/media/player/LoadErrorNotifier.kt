/*
 * Relays a failed load to the controller's listener, including the IOException and whether the
 * load was canceled.
 */
package com.zoho.media.player

import java.io.IOException
import unnamed.sv8
import unnamed.xj
import unnamed.zf9

internal class LoadErrorNotifier(private val controller: MediaPlayerController,
                        private val eventTime: xj,
                        private val loadEventInfo: sv8,
                        private val mediaLoadData: zf9,
                        private val error: IOException,
                        private val wasCanceled: Boolean) {
    fun run() {
        // The error is passed along as an argument, not thrown here.
        controller.listener?.onLoadError(eventTime,loadEventInfo,mediaLoadData,error,wasCanceled)
    }
}
