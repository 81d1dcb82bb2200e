/*
 * Sends a client log body to the remote API only when the connectivity state reports a connection.
 * The request runs on the IO dispatcher, and its ApiResponse is mapped through
 * ResultMapper.toResultOrError. Without a connection it returns a network-unavailable failure and
 * makes no request.
 */
package unnamed

suspend fun MeetingClientImpl.sendClientLogs(context: ClientLogsBody): Any? {
    val isInternetAvailable = meetingState.connectivity.isConnected.value as Boolean
    return if (isInternetAvailable) {
        val remoteApi = remoteApi
        // !! throws if no auth token is held, even when connected.
        val authToken = meetingState.authToken!!
        val response = CoroutineLauncher.runWithContext(CoroutineDispatchers.io, ResourceFetchCoroutine("sendClientLogs", null, remoteApi, authToken, context)) as ApiResponse
        ResultMapper.toResultOrError(response)
    } else {
        val error = ErrorResults.failure("No network available!", ApiErrorKind.NETWORK_UNAVAILABLE)
        error
    }
}
