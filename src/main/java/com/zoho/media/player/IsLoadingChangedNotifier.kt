/*
 * Carries a loading-state flag and its event time to the controller's listener.
 */
package com.zoho.media.player

import unnamed.xj

internal class IsLoadingChangedNotifier(private val controller: MediaPlayerController,
                                        private val eventTime: xj,
                                        private val loading: Boolean) {
    fun run() {
        // The event is dropped if no listener is set when run is called.
        controller.listener?.onIsLoadingChanged(eventTime,loading)
    }
}
