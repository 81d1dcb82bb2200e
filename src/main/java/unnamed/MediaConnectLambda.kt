/*
 * Chooses a connection strategy from the connection's media mode and builds a log line from the
 * listener, the mode and the restart flag. It hands these, with the timeout and a config loader,
 * to AudioActionHelper.reportNetworkState.
 */
package unnamed

class MediaConnectLambda(
    private val timeoutMs: Long,
    private val connection: DownStreamConnection,
    private val listener: MediaSessionOwner
) {
    suspend fun invokeSuspend() {
        val subCategory = connection.subCategory
        // The choice goes by ordinal, so reordering the mode's constants changes which strategy
        // each mode gets.
        val strategy = when (connection.mediaConnectionMode.ordinal) {
            0 -> LegacyConnectionStrategy()
            1 -> RelayConnectionStrategy()
            2 -> DirectConnectionStrategy()
            else -> throw NoWhenBranchMatchedException()
        }
        val simpleName = connection::class.simpleName
        val logMessage =
            listener.toString() + " mediaConnectionMode=" + connection.mediaConnectionMode + ", isReconnect=" + connection.allowRestart
        AudioActionHelper.reportNetworkState(
                timeoutMs,
                subCategory,
                strategy,
                simpleName,
                logMessage,
                listener,
                CurrentConfigLoader(connection, null)
        )
    }
}
