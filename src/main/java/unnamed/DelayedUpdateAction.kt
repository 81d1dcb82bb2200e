/*
 * Coroutine action that creates an answer on the manager's peer connection, stores the answer id
 * as the remote id, and applies the answer. It then launches a request coroutine on the IO
 * dispatcher, using a delay read from the connection config.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedUpdateAction(
    private val peerConnectionManager: PeerConnectionManager
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Stops quietly when there is no peer connection or no answer is created.
        val peerConnection = peerConnectionManager.peerConnection ?: return
        val answer = peerConnection.createAnswer(AnswerConstraints(15)) ?: return
        peerConnectionManager.remoteId = answer.id
        peerConnectionManager.peerConnection?.applyAnswer(answer)
        val customDelay = peerConnectionManager.connectionConfig().toLong()
        val callbackListener = CallbackListener()
        DispatcherProvider.current
        CoroutineLauncher.launch(
            peerConnectionManager.scope,
            CoroutineDispatchers.io,
            block = SendRequestCoroutine(customDelay, peerConnectionManager, callbackListener)
        )
    }
}
