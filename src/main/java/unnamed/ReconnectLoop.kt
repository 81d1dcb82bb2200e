/*
 * While the given scope stays active, polls once a second for a chance to rebuild a peer
 * connection's upstream media. When isEligible and the controller's options flag both hold, it
 * disconnects the upstream for the current media mode and logs the reconnect events. It then
 * creates a fresh offer, stores its id as remoteId, applies it locally and launches a coroutine on
 * the IO dispatcher to send it.
 */
package unnamed

class ReconnectLoop(
    private val controller: PeerConnectionManager,
    private val isEligible: () -> Boolean
) {
    suspend fun run(scope: TaskScope) {
        while (CoroutineScopeUtils.isScopeActive(scope)) {
            Logging2.instance.getLogger()

            // options and connectionConfig are invoked as functions and cast to Boolean and
            // Number, so a result of another type throws ClassCastException. After an attempt the
            // loop waits 14000 ms plus the usual 1000 ms, 15 seconds in all.
            if (isEligible() && (controller.options.invoke() as Boolean)) {
                // Each media mode maps to its own reconnect action, so the disconnect targets only
                // the upstream in use.
                val wait2 = when (controller.mediaConnectionMode) {
                    MediaConnectionMode.AUDIO_ONLY -> ReconnectAction.RECONNECT_AUDIO_UPSTREAM
                    MediaConnectionMode.VIDEO_UPSTREAM -> ReconnectAction.RECONNECT_VIDEO_UPSTREAM
                    MediaConnectionMode.RELAY -> ReconnectAction.RECONNECT_SCREEN_SHARE_UPSTREAM
                }
                controller.disconnect(wait2, true)

                // Event for Reconnect initialized
                val delay1 = (controller.connectionConfig.invoke() as Number).toLong()
                val mediaKind: MediaKind = when (controller.mediaConnectionMode) {
                    MediaConnectionMode.AUDIO_ONLY -> AudioMediaKind()
                    MediaConnectionMode.VIDEO_UPSTREAM -> VideoMediaKind()
                    MediaConnectionMode.RELAY -> ScreenShareMediaKind()
                }
                Utf8Processor.logMessageAsync(delay1, controller.currentCategory, mediaKind)
                val delay2 = (controller.connectionConfig.invoke() as Number).toLong()
                val initiatedKind: MediaKind = when (controller.mediaConnectionMode) {
                    MediaConnectionMode.AUDIO_ONLY -> AudioMediaKind()
                    MediaConnectionMode.VIDEO_UPSTREAM -> VideoMediaKind()
                    MediaConnectionMode.RELAY -> ScreenShareMediaKind()
                }
                Utf8Processor.logEvent(delay2, controller.currentCategory, ConnectionModeCompanion.INITIATED, initiatedKind)
                // With no peer connection, or a null offer, nothing is sent, but the 14-second
                // wait still applies.
                controller.peerConnection?.let { pc ->
                    val offer = pc.createOffer(OfferAnswerOptions(14))
                    offer?.let {
                        controller.remoteId = it.id
                        controller.peerConnection?.applyLocalDescription(it)
                        val delay = (controller.connectionConfig.invoke() as Number).toLong()
                        CoroutineLauncher.launch(
                            controller.scope, Dispatchers2.io,
                            block = SendRequestCoroutine(delay, controller,
                                RequestState(), null)
                        )
                    }
                }

                // give the reconnect 14 seconds before the next check
                Delays.pause(14000L)
            }

            // poll again after one second
            Delays.pause(1000L)
        }
    }
}
