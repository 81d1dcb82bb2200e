/*
 * Holds one downstream format change and passes it unchanged to the controller's listener when
 * run.
 */
package com.zoho.media.player

import unnamed.xj
import unnamed.zf9

internal class DownstreamFormatChangedNotifier(
    private val controller: MediaPlayerController,
    private val eventTime: xj,
    private val mediaLoadData: zf9
) {
    fun run() {
        controller.listener?.onDownstreamFormatChanged(eventTime, mediaLoadData)
    }
}
