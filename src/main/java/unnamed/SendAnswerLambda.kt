/*
 * Sends text as an Answer chat message over the owner's peer connection; it returns null without
 * sending when no connection exists.
 */
package unnamed

class SendAnswerLambda(
    private val owner: CallConnectionManager,
    private val text: String
) {
    suspend operator fun invoke(scope: Any): Unit? {
        val peer = owner.peerConnection ?: return null
        peer.sendAnswer(SendListener(), ChatMessage(SenderType.Answer, text))
        return Unit
    }
}
