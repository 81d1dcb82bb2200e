/*
 * Suspending callback forwarding a RequestItem's answer SDP and converted remote ICE candidates,
 * with the request, to ChatSession.dispatchRequest.
 */
package unnamed

class SendRequestLambda(
    private val owner: ChatSession,
    private val request: MediaType4,
    private val item: RequestItem,
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        // Throws NullPointerException before dispatching if answerSdp is null.
        val sdp = item.answerSdp!!
        val iret = item.remoteIceCandidates
        // A null conversion result also throws, so dispatchRequest never receives nulls.
        val iceCandidates = ComposeUtils.toIceCandidates(iret)!!
        owner.dispatchRequest(request, sdp, iceCandidates)
    }
}
