package unnamed

/**
 * Told how a request to start a call ended: the media session's data, a failure, or a wait in the
 * queue.
 */
interface CallResult {
    suspend fun onSuccess(rtcpData: RtcpConnectionData)

    suspend fun onFailure(error: Any, log: String)

    suspend fun updateCallWaitingState(stateName: Int, count: String?, showQueueCount: Boolean)
}
