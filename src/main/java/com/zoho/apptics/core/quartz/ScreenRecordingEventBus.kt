/*
 * Passes screen-recording events through a single shared flow. Producers call the post methods,
 * which wrap their data in the sealed event types and emit without suspending. Consumers collect
 * eventBus. Recording results travel inside a Bundle under RECORDING_RESULT and are read back by
 * each event's getter.
 */
package com.zoho.apptics.core.quartz

import android.os.Bundle
import com.zoho.quartz.core.model.RecordingResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ScreenRecordingEventBus {
    /**
     * The first argument is a replay of 1, so a collector that subscribes late still receives the
     * most recent event. The second argument gives no extra buffer beyond that.
     */
    private val mutableEventBus = MutableSharedFlow<ZAQEvents>(1, 0)
    val eventBus: SharedFlow<ZAQEvents> = mutableEventBus

    fun postInitEvent(zaqData: ZAQData) {
        mutableEventBus.tryEmit(ZAQEvents.InitScreenRecording(zaqData))
    }

    fun postRecordingCompletedEvent(recordingResult: RecordingResult) {
        mutableEventBus.tryEmit(ZAQEvents.RecordingCompleted(Bundle().apply { putParcelable(RECORDING_RESULT, recordingResult) }))
    }

    fun postRecordingSessionStartedEvent() {
        mutableEventBus.tryEmit(ZAQEvents.RecordingSessionStarted)
    }

    fun postRestorePendingSessionEvent(recordingResult: RecordingResult) {
        mutableEventBus.tryEmit(ZAQEvents.RestorePendingSession(Bundle().apply { putParcelable(RECORDING_RESULT, recordingResult) }))
    }

    sealed interface ZAQEvents{
        data class InitScreenRecording(val zaqData: ZAQData): ZAQEvents
        data class RecordingCompleted(val resultBundle: Bundle): ZAQEvents {
            fun getRecordingResult(): RecordingResult? {
                // Returns null if the bundle lacks the key or holds a different type under it.
                return resultBundle.getParcelable(RECORDING_RESULT)
            }
        }
        /**
         * A singleton object, since this event carries no payload.
         */
        object RecordingSessionStarted: ZAQEvents
        data class RestorePendingSession(val resultBundle: Bundle) : ZAQEvents {
            fun getRecordingResult(): RecordingResult? {
                return resultBundle.getParcelable(RECORDING_RESULT)
            }
        }
    }

    companion object {
        const val RECORDING_RESULT = "recordingResult"
    }
}
