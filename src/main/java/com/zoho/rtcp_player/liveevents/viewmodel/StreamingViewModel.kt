/*
 * Holds the observable UI state for the streaming screen and builds an elapsed-time clock for the
 * player. The boolean, int and string state values start at their defaults and are changed by
 * other code. The two nullable time values decide what the clock shows. initTimer returns a flow
 * that, while its collector stays active, emits one formatted time string per second. That time
 * counts from streamingStartDateTime up to programDateTime, or up to the current wall clock when
 * programDateTime is null. The two use cases are built during construction.
 */
package com.zoho.rtcp_player.liveevents.viewmodel

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Intrinsics
import unnamed.CloseableViewModel
import unnamed.CoroutineContexts
import unnamed.CoroutineDelay
import unnamed.CoroutineDispatchers
import unnamed.CoroutineJob
import unnamed.CoroutineLauncher
import unnamed.FlowSource
import unnamed.GetStreamDataUseCase
import unnamed.IntStateDelegate
import unnamed.LambdaFlow
import unnamed.LiveStreamingRepositoryProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import unnamed.StateFactory
import unnamed.StreamData
import unnamed.TimeSourceProvider
import unnamed.UpdateIsStreamingActiveUseCase
import unnamed.ViewModelScopes

class StreamingViewModel : CloseableViewModel() {

    val isInPip: MutableState<Boolean> = StateFactory.mutableStateOf(false)
    val showPlayerOverlay: MutableState<Boolean> = StateFactory.mutableStateOf(true)
    val streamingEnded: MutableState<Boolean> = StateFactory.mutableStateOf(false)
    val errorOccurred: MutableState<Boolean> = StateFactory.mutableStateOf(false)
    val slowNetwork: MutableState<Boolean> = StateFactory.mutableStateOf(false)
    val isFirstFrameRendered: MutableState<Boolean> = StateFactory.mutableStateOf(false)
    val showLeaveConfirmationDialog: MutableState<Boolean> = StateFactory.mutableStateOf(false)
    /**
     * Int-specialized state that starts at 0.
     */
    val viewersCount: MutableIntState = IntStateDelegate(0)
    val streamingTimer: MutableState<String> = StateFactory.mutableStateOf("")
    /**
     * Null until it is assigned. A value of -1 makes initTimer emit nothing.
     */
    var streamingStartDateTime: MutableState<Long?> =
        StateFactory.mutableStateOf<Long?>(null)
    /**
     * When set, this is used as the reference end time instead of the device clock.
     */
    var programDateTime: MutableState<Long?> = StateFactory.mutableStateOf<Long?>(null)

    var timerJob: CoroutineJob? = null
    private val getStreamDataUseCase: GetStreamDataUseCase

    private val updateIsStreamingActiveUseCase: UpdateIsStreamingActiveUseCase

    init {
        val repositoryRegistry = LiveStreamingRepositoryProvider.registry
        repositoryRegistry.init()
        // No repository is supplied, so the non-null parameter check throws
        Intrinsics.checkNotNullParameter(null, "rtcpLiveStreamingPlayerRepository")
        getStreamDataUseCase = GetStreamDataUseCase()
        repositoryRegistry.init()
        Intrinsics.checkNotNullParameter(null, "rtcpLiveStreamingPlayerRepository")
        updateIsStreamingActiveUseCase = UpdateIsStreamingActiveUseCase()
    }

    val streamData: StreamData
        get() = throw NullPointerException()

    fun updateIsStreamingActiveState(isActive: Boolean) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this), CoroutineDispatchers.background) {
            throw NullPointerException()
        }
    }

    var slowBandwidthSampleCount = 0


    suspend fun initTimer(): FlowSource<String> = LambdaFlow {
        // -1 means there is no start time, so the flow completes without emitting anything.
        if (streamingStartDateTime.value == -1L) return@LambdaFlow
        val endTime = programDateTime.value ?: run {
            TimeSourceProvider.holder.instance()
            System.currentTimeMillis()
        }
        // The offset is computed once. For example, a start of 10:00:00 and an end of 10:05:30
        // give 330000 ms.
        val elapsedTime = endTime - streamingStartDateTime.value!!
        var elapsedInMillis: Long = 0 // Elapsed time in milliseconds
        // The loop ends only when the collecting coroutine is cancelled.
        while (CoroutineContexts.isActive(coroutineContext)) {
            // Each tick adds a fixed second instead of rereading the clock, so the first value is
            // already one second ahead: 330000 becomes 331000, shown as "05:31".
            elapsedInMillis += 1000
            val convertedElapsedInMillis=elapsedTime+ elapsedInMillis
            // Calculate hours, minutes, and seconds from milliseconds
            val hours = TimeUnit.MILLISECONDS.toHours(convertedElapsedInMillis)
            // The hours part appears only when it is nonzero. For example, 3725000 ms gives 1 hour
            // and the prefix "01:".
            val hoursStr = if (hours != 0L) String.format(Locale.getDefault(), "%02d:", hours) else ""
            // This gives the minutes left after whole hours: in that example, 62 - 60 = 2.
            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(convertedElapsedInMillis) - TimeUnit.HOURS.toMinutes(
                    hours
                )
            // This gives the seconds left after whole minutes: 3725 - 3720 = 5, so the full string
            // is "01:02:05".
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(convertedElapsedInMillis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(convertedElapsedInMillis)
                )

            val formattedTime = hoursStr + String.format(
                Locale.getDefault(), "%02d:%02d",
                minutes,
                seconds,
            )
            emit(formattedTime)
            // Waiting after each emit makes the first value appear immediately and the following
            // ones roughly once per second.
            CoroutineDelay.delay(1000L)
        }
    }

}
