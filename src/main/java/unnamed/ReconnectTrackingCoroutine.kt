/*
 * Reports the manager's connection state to the crash handler. The report is labelled with the
 * manager's class name, the trigger and the renegotiation flag, with a reconnect block attached.
 */
package unnamed

internal suspend fun ReconnectTrackingCoroutine(
  eventTimestampMs: Long,
  connectionManager: CallConnectionManager,
  reconnectTrigger: ReconnectTrigger
): Unit = CrashHandler.reportConnectionState(
  eventTimestampMs,
  connectionManager.connectionState,
  DefaultConnectionMode(),
  connectionManager::class.simpleName,
  "$reconnectTrigger isReconnect=${connectionManager.isRenegotiating}",
  reconnectTrigger,
  ReconnectBlock(connectionManager)
)
