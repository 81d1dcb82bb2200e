package unnamed

import kotlinx.coroutines.delay

/**
 * Shows [statusKey]/[statusValue] as a temporary status on [host] for 2 seconds, then clears it.
 */
private suspend fun TemporaryStatusUpdater(statusKey: String?, statusValue: String?, host: SessionViewModel) {
    // When either part is null, nothing is shown and no delay happens.
    if (statusKey == null || statusValue == null) return
    host.statusFlow.updateState(null, StatusEntry(statusKey, statusValue))
    delay(2000L)
    // Clears the status after 2000 ms, even if another status was set meanwhile.
    host.statusFlow.setValue(null)
}
