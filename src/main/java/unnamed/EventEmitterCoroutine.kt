/*
 * Sends a ChatMessage of type Offer carrying eventType over the host's peer connection, or sends
 * nothing when peerConnection is null.
 */
package unnamed

class EventEmitterCoroutine(
    private val host: DownStreamConnection,
    private val eventType: String,
) {
    suspend fun emit(scope: LaunchScope) {
        host.peerConnection?.send(
            ConnectionObserver(14, host, scope),
            ChatMessage(
                SenderType.Offer,
                eventType
            )
        )
    }

}
