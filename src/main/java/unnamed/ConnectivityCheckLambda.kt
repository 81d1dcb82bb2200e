/*
 * Maps the current network state to ChatErrors.NO_NETWORK or ChatErrors.OK.
 */
package unnamed

suspend fun checkConnectivity(): ChatErrors {
    return if (!AppConfig2.isConnected())
        ChatErrors.NO_NETWORK
    else
        ChatErrors.OK
}
