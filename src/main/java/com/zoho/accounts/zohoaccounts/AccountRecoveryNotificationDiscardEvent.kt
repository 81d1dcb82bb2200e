package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A singleton object responsible for emitting account recovery notification discard events.
 *
 * This object provides a `SharedFlow` that emits when the notification should be discarded.
 */
internal object AccountRecoveryNotificationDiscardEvent {
    /**
     * replay = 0 means a discard emitted while nothing is collecting is lost. The single extra
     * slot lets tryEmit succeed without suspending while a collector is busy.
     */
    private val _dismissEvent = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    /**
     * A [SharedFlow] that emits events when the account recovery notification should be
     * discarded.
     *
     * Other components can collect from this flow to receive discard events and trigger
     * UI updates or other actions based on the notification being dismissed.
     */
    val dismissEvent: SharedFlow<Unit> = _dismissEvent.asSharedFlow()

    /**
     * Triggers a new discard event to be emitted.
     *
     * This function attempts to emit a `Unit` event through the `_dismissEvent` flow
     * without suspending; subscribers to the `dismissEvent` flow receive it and can
     * perform their respective dismissal logic.
     */
    fun triggerDismiss() {
        // The result is ignored. While the one buffer slot is still full, tryEmit returns false
        // and repeated discards collapse into the pending one.
        _dismissEvent.tryEmit(Unit)
    }
}
