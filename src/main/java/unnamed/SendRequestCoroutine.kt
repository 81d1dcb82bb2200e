/*
 * Logs an intermediate-status event for the request's current category, with a calling-mode value
 * chosen from the request's media connection mode, to the given sink.
 */
package unnamed

class SendRequestCoroutine(
    private val timestamp: Long,
    private val request: PeerConnectionManager,
    private val sink: IceConnectionState2,
) {

    fun send() {
        val finalCategory = request.currentCategory

        // Ordinal 0 maps to ConnectionModeNone, 1 to VideoUpstreamType, 2 to ConnectionModeRelay;
        // any other ordinal throws.
        val finalCallingMode: SerialValue = when (request.mediaConnectionMode.ordinal) {
            0 -> ConnectionModeNone()
            1 -> VideoUpstreamType()
            2 -> ConnectionModeRelay()
            else -> throw NoWhenBranchMatchedException()
        }

        Utf8Processor.logEvent(
            timestamp,
            finalCategory,
            ActionStatus.INTERMEDIATE,
            finalCallingMode,
            sink,
        )
    }
}
