package unnamed

/** Waits two seconds, then switches the connection state to reconnecting unless the connection is flagged as connected. */
internal suspend fun reconnectAfterDelay(
    connection: DownStreamConnection
) {
    Delays.delay(2000L)
    // Checked after the delay, so a connection made during the wait is not marked reconnecting.
    if (!connection.connected) {
        connection.connectionState.setValue(ConnectionStatus.RECONNECTING)
    }
}
