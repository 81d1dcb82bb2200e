/*
 * Bundles many single-method callback interfaces into one class: kind picks the branch a method
 * runs, and first and second are cast to whatever that branch needs, so a kind paired with the
 * wrong captured values fails with a cast exception only when the callback fires. Methods that do
 * not switch on kind read first and second the same way whatever kind holds. The largest path is
 * onListenersNotified, which pairs each flag in a batch with its recorded event time and keeps
 * playback sessions in step. It then derives error, track-format, network and playback-state
 * events and reports each one only when it differs from the value cached on the metrics listener.
 * invoke with kind 22 fills the pending format slots that this path later reports and clears,
 * while the other methods forward events, build track candidates, create components and queue
 * camera work that completes a future.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.EnhancedIntentService
import com.zoho.apptics.appupdates.AppticsAppUpdateAlertData
import com.zoho.apptics.appupdates.`AppticsInAppUpdates$checkAndShowVersionAlert$obs$1`
import com.zoho.messaging.platform.forms.data.model.TimeZone

import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Shared callback whose behaviour is selected by [kind]; [first] and [second] hold the captured values.
 */
class SwitchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : IterationListener, ResponseConsumer, FutureTransform, SelectionCallback, CodecCallback, PlayerEventsListener,
    TrackCandidateFactory, ComponentFactory, ListenerAction, TaskCompletionCallback, TaskSuccessCallback,
    CompleterResolver, TrackSelectionCallback {

    /**
     * Copies, for every flag in flags, the event time held by the collector into a SparseArray
     * keyed by that flag, then hands flags and times together to the listener along with the
     * player.
     */
    override fun onIterationFinished(listener: Any?, flags: EventFlags) {
        val collector = first as EventTimeCollector
        val player = second as PlayerInstance
        val analyticsListener = listener as AnalyticsEventListener
        val eventTimes = collector.eventTimes
        val flagArray = flags.flags
        val size = flagArray.size()
        val array = SparseArray<AnalyticsEventTime>(size)
        for (i in 0 until flagArray.size()) {
            val eventFlag = flags.flagAt(i)
            // If the collector has no time for a reported flag the lookup yields null and this
            // non-null cast throws, so every reported flag needs a recorded time.
            val eventTime = eventTimes.get(eventFlag) as AnalyticsEventTime
            array.append(eventFlag, eventTime)
        }
        // The events carry the flags and the event time recorded for each of them.
        val events = AnalyticsEvents(flags, array)
        analyticsListener.onEvents(player, events)
    }

    /**
     * Forwards the captured response string to the captured handler; the value passed in is
     * ignored.
     */
    override fun accept(value: Any?) {
        val handler = first as ResponseHandler
        val response = second as String
        handler.onResponseReceived(response)
    }

    /**
     * Ignores input and returns the future built by the chosen branch: kind 11 works from a
     * pipeline stage, and any other kind waits on a readiness check.
     */
    override fun apply(input: Any?): PendingFuture {
        when (kind) {
            11 -> {
                val stage = first as PipelineStage
                val callback = second as StageCallback
                // The callback runs after open and before startAsync, so it sees the stage opened
                // but not yet started.
                stage.open()
                callback.onStageReady()
                return stage.startAsync()
            }
            else -> {
                val flashControl = first as ScreenFlashControl
                val readinessCheck = second as ReadinessCheck
                // Three seconds become 3000 ms, the timeout given to TimeoutResolver together with
                // the readiness check and the flash control's scheduled executor.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
                val scheduledExecutor = flashControl.scheduledExecutor
                return FutureAdapter.getFuture(TimeoutResolver(1, timeoutMillis, readinessCheck, scheduledExecutor))
            }
        }
    }

    /**
     * Takes the first selected item as the new time zone and stores it in the shared Ref, so any
     * other holder of that Ref sees the choice. It then writes it to the offset view; an offset X
     * with label Y shows as "(X) Y".
     */
    override fun onListChanged(selectedItems: List<*>) {
        val currentTimeZone = first as Ref.ObjectRef<Any?>
        val binding = second as TimeZoneBinding
        // An empty selection list throws here. An item that is not a TimeZone throws at the cast
        // below, after the Ref has already been updated.
        currentTimeZone.element = selectedItems[0]
        val offsetView = binding.offsetView as TextView
        val offset = (currentTimeZone.element!! as TimeZone).offset
        offsetView.text = "(" + offset + ") " + (currentTimeZone.element!! as TimeZone).label
    }

    override fun onCodecResolved(info: CodecInfo) {
        val processor = first as VideoProcessor
        val codecPathSelector = second as CodecPathSelector
        var outputMode = OutputMode.DEFAULT
        // YUV is chosen only when the selector options enable it and the resolved codec supports
        // it. Otherwise the mode is DEFAULT, even if the loop was running in YUV before.
        if (codecPathSelector.options.isYuvEnabled() && info.supportsYuv) {
            outputMode = OutputMode.YUV
        }
        val renderLoop = processor.renderLoop
        // The worker thread is stopped and joined before outputMode is compared and written, so
        // the mode never changes while the thread runs. It is restarted whether or not the mode
        // differs.
        SyncUtils.setFlag(renderLoop.stopRequested as AtomicBoolean, true)
        SyncUtils.joinThread(renderLoop.workerThread as Thread)
        if (renderLoop.outputMode as OutputMode != outputMode) {
            renderLoop.outputMode = outputMode
        }
        renderLoop.restart(renderLoop.config)
    }

    /**
     * For one batch of player events this updates playback sessions. It then compares derived
     * values with the state cached on the metrics listener and reports to its playback session
     * only what changed: errors, track formats, network type and playback state.
     */
    override fun onListenersNotified(listener: Any?, flags: PlayerEventFlags) {
        val collector = first as MetricsCollector
        val player = second as MediaPlayerApi
        val metrics = listener as PlaybackMetricsListener
        val eventTimes = collector.eventTimes
        // Every flag needs a recorded event time; a missing one makes the cast below throw before
        // any session work starts.
        val array = SparseArray<PlayerEventTime>(flags.flags.size())
        for (i in 0 until flags.flags.size()) {
            val eventFlag = flags.flagAt(i)
            val eventTime = eventTimes.get(eventFlag) as PlayerEventTime
            array.append(eventFlag, eventTime)
        }

        // An empty batch stops here, so no error, network or state change is reported until a
        // later batch carries at least one flag.
        if (flags.flags.size() == 0) {
            return
        }

        // Keep the playback sessions in line with each reported event.
        for (i in 0 until flags.flags.size()) {
            val eventFlag = flags.flagAt(i)
            val eventTime = array.get(eventFlag) as PlayerEventTime
            // Flag 0 makes the manager adopt the event's timeline and prune sessions. Flag 11
            // calls updateAfterDiscontinuity with the listener's discontinuityReason, and any
            // other flag calls updateSessions with its event time.
            if (eventFlag == 0) {
                val sessionManager = metrics.sessionManager
                synchronized(sessionManager) {
                    // This throws if no session listener is set, before any session is touched.
                    // The lock covers the timeline swap and the pruning together for any other
                    // code that also synchronizes on the manager.
                    sessionManager.sessionListener!!
                    val previousTimeline = sessionManager.currentTimeline
                    sessionManager.currentTimeline = eventTime.timeline
                    val iterator = sessionManager.sessions.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next() as PlaybackSessionEntry
                        // A session survives only if it resolves from the previous timeline to the
                        // new one and is not finished at this event time. Otherwise it is removed
                        // through the iterator, which allows dropping it while the map's values
                        // are being iterated.
                        if (session.tryResolvingToNewTimeline(previousTimeline, sessionManager.currentTimeline)
                            && !session.isFinishedAtEventTime(eventTime)) {
                            continue
                        }
                        iterator.remove()
                        // Only sessions that were created get a finish callback. A removed session
                        // that was the current one is cleared first, so it is no longer current
                        // when the listener hears it finished.
                        if (session.isCreated) {
                            if (session.sessionId == sessionManager.currentSessionId) {
                                sessionManager.clearCurrentSession(session)
                            }
                            sessionManager.sessionListener.onSessionFinished(eventTime, session.sessionId)
                        }
                    }
                    // This runs after pruning, so the current session is chosen from the sessions
                    // that remain.
                    sessionManager.updateCurrentSession(eventTime)
                }
            } else if (eventFlag == 11) {
                metrics.sessionManager.updateAfterDiscontinuity(eventTime, metrics.discontinuityReason)
            } else {
                metrics.sessionManager.updateSessions(eventTime)
            }
        }

        // One timestamp serves the whole batch; each event reported below uses realtimeMs minus
        // startTimeMs as its time since creation.
        val realtimeMs = SystemClock.elapsedRealtime()
        // A flag-0 event refreshes the metrics builder with its timeline and period, but only
        // while a builder exists.
        if (flags.flags.get(0)) {
            val eventTime = array.get(0) as PlayerEventTime
            if (metrics.metricsBuilder != null) {
                metrics.updateMetricsBuilder(eventTime.timeline, eventTime.periodId)
            }
        }

        // On a track change the DRM type is put on the builder. The search stops at the first
        // selected track whose format has DRM data; selected tracks without DRM data are skipped.
        if (flags.flags.get(2) && metrics.metricsBuilder != null) {
            // Find the DRM data of the first selected track that has any.
            val iterator = (player as PlayerImpl).getCurrentTracks().groups.iterator()
            var drmData: DrmData? = null
            search@ while (iterator.hasNext()) {
                val group = iterator.next() as TrackGroupInfo
                for (i in 0 until group.length) {
                    if (group.selected[i]) {
                        drmData = group.trackGroup.formats[i].drmData
                        if (drmData != null) {
                            break@search
                        }
                    }
                }
            }
            if (drmData != null) {
                val builder = metrics.metricsBuilder as PlaybackMetrics.Builder
                // This starts at 1 and takes the value of the first scheme whose UUID matches:
                // WIDEVINE_UUID gives 3, PLAYREADY_UUID 2 and CLEARKEY_UUID 6. Other UUIDs are
                // skipped by continue, so schemes [other, PLAYREADY] give 2, and no match leaves
                // 1.
                var drmType = 1
                for (i in 0 until drmData.schemeDataCount) {
                    val uuid: UUID = drmData.schemeData[i].uuid
                    drmType = when (uuid) {
                        MediaConstants.WIDEVINE_UUID -> 3
                        MediaConstants.PLAYREADY_UUID -> 2
                        MediaConstants.CLEARKEY_UUID -> 6
                        else -> continue
                    }
                    break
                }
                PlaybackMetricsCompat.setDrmType(builder, drmType)
            }
        }

        // The underrun counter goes up by one for each batch that carries flag 1011.
        if (flags.flags.get(1011)) {
            metrics.audioUnderruns++
        }

        // A pending error is mapped to a code and sub-code, reported, then cleared. Error code
        // 1001 maps straight to 20; any other code is mapped by the error's cause.
        val error = metrics.pendingPlayerError
        if (error != null) {
            val context = metrics.context
            val isManifestError = metrics.ioErrorType == 4
            val errorInfo: MetricsErrorInfo
            if (error.errorCode != 1001) {
                val isRendererError: Boolean
                val rendererFormatSupport: Int
                if (error is RendererPlaybackError) {
                    isRendererError = error.type == 1
                    rendererFormatSupport = error.rendererFormatSupport
                } else {
                    isRendererError = false
                    rendererFormatSupport = 0
                }
                // This throws if the error has no cause. IOException causes are split by
                // data-source error type; other causes are split by renderer format support and
                // then by exception type.
                val cause = error.cause!!
                if (cause is IOException) {
                    if (cause is HttpResponseCodeError) {
                        // The HTTP response code becomes the sub-code, so a 404 response reports
                        // (5, 404, 0).
                        errorInfo = MetricsErrorInfo(5, cause.responseCode, 0)
                    } else if (cause !is ContentTypeError && cause !is ParsingError) {
                        // isHttpError is kept for the network branch below, where it decides
                        // between codes 8 and 4.
                        val isHttpError = cause is HttpDataSourceError
                        if (!isHttpError && cause !is UdpDataSourceError) {
                            // For causes that are neither HTTP nor UDP source errors: error code
                            // 1002 gives 21, and DRM session errors are split by their inner
                            // cause. A file source failing with FileNotFoundException gives 31 or
                            // 32, and anything else gives 9.
                            if (error.errorCode == 1002) {
                                errorInfo = MetricsErrorInfo(21, 0, 0)
                            } else if (cause is DrmSessionError) {
                                val drmCause = cause.cause!!
                                val sdkInt = MediaUtil.sdkInt
                                // Each sdkInt check comes before its class test, so the test only
                                // runs on versions that have that platform exception. A
                                // MediaDrmStateException is split by the code parsed from its
                                // diagnostic info, with drmErrorCodeFor 6002 giving 24, 6003 28,
                                // 6004 25, 6005 26 and anything else 27. The parsed code is kept
                                // as sub-code.
                                errorInfo = if (sdkInt >= 21 && drmCause is MediaDrm.MediaDrmStateException) {
                                    val diagnosticCode = MediaUtil.parseDiagnosticCode(drmCause.diagnosticInfo)
                                    val errorCode = when (MediaUtil.drmErrorCodeFor(diagnosticCode)) {
                                        6002 -> 24
                                        6003 -> 28
                                        6004 -> 25
                                        6005 -> 26
                                        else -> 27
                                    }
                                    MetricsErrorInfo(errorCode, diagnosticCode, 0)
                                } else if (sdkInt >= 23 && drmCause is MediaDrmResetException) {
                                    MetricsErrorInfo(27, 0, 0)
                                } else if (sdkInt >= 18 && drmCause is NotProvisionedException) {
                                    MetricsErrorInfo(24, 0, 0)
                                } else if (sdkInt >= 18 && drmCause is DeniedByServerException) {
                                    MetricsErrorInfo(29, 0, 0)
                                } else if (drmCause is UnsupportedDrmError) {
                                    MetricsErrorInfo(23, 0, 0)
                                } else if (drmCause is KeysExpiredError) {
                                    MetricsErrorInfo(28, 0, 0)
                                } else {
                                    MetricsErrorInfo(30, 0, 0)
                                }
                            } else if (cause is FileDataSourceError && cause.cause is FileNotFoundException) {
                                val fileCause = cause.cause!!
                                val errnoCause = fileCause.cause
                                // Only an ErrnoException with EACCES under the
                                // FileNotFoundException gives 32; any other or missing inner cause
                                // gives 31.
                                errorInfo = if (MediaUtil.sdkInt >= 21 && errnoCause is ErrnoException
                                    && errnoCause.errno == OsConstants.EACCES) {
                                    MetricsErrorInfo(32, 0, 0)
                                } else {
                                    MetricsErrorInfo(31, 0, 0)
                                }
                            } else {
                                errorInfo = MetricsErrorInfo(9, 0, 0)
                            }
                        } else if (NetworkTypeMonitor.getInstance(context).getNetworkType() != 1) {
                            // This is reached for HTTP or UDP source errors when the network type
                            // is not 1. Unknown host gives 6, socket timeout 7, an HTTP error of
                            // type 1 gives 4, and anything else 8. Network type 1 gives 3 without
                            // looking at the cause.
                            val networkCause = cause.cause
                            errorInfo = if (networkCause is UnknownHostException) {
                                MetricsErrorInfo(6, 0, 0)
                            } else if (networkCause is SocketTimeoutException) {
                                MetricsErrorInfo(7, 0, 0)
                            } else if (!isHttpError || (cause as HttpDataSourceError).type != 1) {
                                MetricsErrorInfo(8, 0, 0)
                            } else {
                                MetricsErrorInfo(4, 0, 0)
                            }
                        } else {
                            errorInfo = MetricsErrorInfo(3, 0, 0)
                        }
                    } else {
                        // Content-type and parsing errors give 10 when ioErrorType is 4 and 11
                        // otherwise.
                        errorInfo = MetricsErrorInfo(if (isManifestError) 10 else 11, 0, 0)
                    }
                } else {
                    // Renderer errors are first split by format support: 0 or 1 gives 35, 3 gives
                    // 15 and 2 gives 23. Non-renderer errors, and renderer errors with any other
                    // support value, fall through to the cause-type checks.
                    errorInfo = if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                        MetricsErrorInfo(35, 0, 0)
                    } else if (isRendererError && rendererFormatSupport == 3) {
                        MetricsErrorInfo(15, 0, 0)
                    } else if (!isRendererError || rendererFormatSupport != 2) {
                        // Codec init and codec errors carry the parsed diagnostic code as
                        // sub-code. OutOfMemoryError shares code 14 but with sub-code 0, and the
                        // audio errors carry the track state or the write error code.
                        if (cause is CodecInitError) {
                            MetricsErrorInfo(13, MediaUtil.parseDiagnosticCode(cause.diagnosticInfo), 0)
                        } else if (cause is CodecError) {
                            MetricsErrorInfo(14, MediaUtil.parseDiagnosticCode(cause.diagnosticInfo), 0)
                        } else if (cause is OutOfMemoryError) {
                            MetricsErrorInfo(14, 0, 0)
                        } else if (cause is AudioInitError) {
                            MetricsErrorInfo(17, cause.audioTrackState, 0)
                        } else if (cause is AudioWriteError) {
                            MetricsErrorInfo(18, cause.errorCode, 0)
                        } else if (MediaUtil.sdkInt >= 16 && cause is MediaCodec.CryptoException) {
                            val errorCode = cause.errorCode
                            val drmError = when (MediaUtil.drmErrorCodeFor(errorCode)) {
                                6002 -> 24
                                6003 -> 28
                                6004 -> 25
                                6005 -> 26
                                else -> 27
                            }
                            MetricsErrorInfo(drmError, errorCode, 0)
                        } else {
                            MetricsErrorInfo(22, 0, 0)
                        }
                    } else {
                        MetricsErrorInfo(23, 0, 0)
                    }
                }
            } else {
                errorInfo = MetricsErrorInfo(20, 0, 0)
            }

            // The report carries the chosen code and sub-code, with the original error attached as
            // the exception.
            metrics.playbackSession.reportPlaybackErrorEvent(
                MetricsEventBuilders.playbackErrorBuilder()
                    .setTimeSinceCreatedMillis(realtimeMs - metrics.startTimeMs)
                    .setErrorCode(errorInfo.errorCode)
                    .setSubErrorCode(errorInfo.subErrorCode)
                    .setException(error)
                    .build()
            )
            // Clearing the pending error keeps later batches from reporting the same error again
            // until a new one is set.
            metrics.hasReportedEvent = true
            metrics.pendingPlayerError = null
        }

        // On a track change, a type that is no longer selected has its stored format cleared and a
        // null change reported. This happens only while at least one of video, audio or text is
        // selected. isTypeSelected takes 2, 1, 3 for video, audio, text, while reportTrackChange
        // takes 1, 0, 2.
        if (flags.flags.get(2)) {
            val tracks = (player as PlayerImpl).getCurrentTracks()
            val hasVideo = tracks.isTypeSelected(2)
            val hasAudio = tracks.isTypeSelected(1)
            val hasText = tracks.isTypeSelected(3)
            if (hasVideo || hasAudio || hasText) {
                // The null change is reported only when areEqual finds the stored format different
                // from null.
                if (!hasVideo && !MediaUtil.areEqual(metrics.currentVideoFormat, null)) {
                    metrics.currentVideoFormat = null
                    metrics.reportTrackChange(1, realtimeMs, null)
                }
                if (!hasAudio && !MediaUtil.areEqual(metrics.currentAudioFormat, null)) {
                    metrics.currentAudioFormat = null
                    metrics.reportTrackChange(0, realtimeMs, null)
                }
                if (!hasText && !MediaUtil.areEqual(metrics.currentTextFormat, null)) {
                    metrics.currentTextFormat = null
                    metrics.reportTrackChange(2, realtimeMs, null)
                }
            }
        }
        // Pending formats come from invoke with kind 22. One that canReportPendingFormat accepts
        // replaces the stored format and is reported only if areEqual finds it different; the
        // pending slot is cleared either way.
        if (metrics.canReportPendingFormat(metrics.pendingVideoFormat)) {
            val pendingFormat = metrics.pendingVideoFormat!!.format as TrackFormat
            // A video format whose height is -1 stays pending and is checked again on the next
            // batch.
            if (pendingFormat.height != -1) {
                if (!MediaUtil.areEqual(metrics.currentVideoFormat, pendingFormat)) {
                    metrics.currentVideoFormat = pendingFormat
                    metrics.reportTrackChange(1, realtimeMs, pendingFormat)
                }
                metrics.pendingVideoFormat = null
            }
        }
        if (metrics.canReportPendingFormat(metrics.pendingAudioFormat)) {
            val pendingFormat = metrics.pendingAudioFormat!!.format as TrackFormat
            if (!MediaUtil.areEqual(metrics.currentAudioFormat, pendingFormat)) {
                metrics.currentAudioFormat = pendingFormat
                metrics.reportTrackChange(0, realtimeMs, pendingFormat)
            }
            metrics.pendingAudioFormat = null
        }
        if (metrics.canReportPendingFormat(metrics.pendingTextFormat)) {
            val pendingFormat = metrics.pendingTextFormat!!.format as TrackFormat
            if (!MediaUtil.areEqual(metrics.currentTextFormat, pendingFormat)) {
                metrics.currentTextFormat = pendingFormat
                metrics.reportTrackChange(2, realtimeMs, pendingFormat)
            }
            metrics.pendingTextFormat = null
        }

        // Maps the monitor's network type to the reported value; for example 7 becomes 3 and 1
        // becomes 9, and unlisted values such as 6 or 8 become 1. An event is sent only when the
        // mapped value differs from currentNetworkType.
        val networkType = when (NetworkTypeMonitor.getInstance(metrics.context).getNetworkType()) {
            0 -> 0
            1 -> 9
            2 -> 2
            3 -> 4
            4 -> 5
            5 -> 6
            7 -> 3
            9 -> 8
            10 -> 7
            else -> 1
        }
        if (networkType != metrics.currentNetworkType) {
            metrics.currentNetworkType = networkType
            metrics.playbackSession.reportNetworkEvent(
                MetricsEventBuilders.networkEventBuilder()
                    .setNetworkType(networkType)
                    .setTimeSinceCreatedMillis(realtimeMs - metrics.startTimeMs)
                    .build()
            )
        }

        val playerImpl = player as PlayerImpl
        // isSeeking stays set only while the playback state is 2.
        if (playerImpl.getPlaybackState() != 2) {
            metrics.isSeeking = false
        }
        playerImpl.verifyApplicationThread()
        // hasFatalError is cleared whenever the player has no playback error. It is set only when
        // an error exists and this batch carries flag 10; with an error but no flag 10 it keeps
        // its previous value.
        if (playerImpl.playbackInfo.playbackError == null) {
            metrics.hasFatalError = false
        } else if (flags.flags.get(10)) {
            metrics.hasFatalError = true
        }
        // The state to report is derived in priority order: seeking gives 5, a fatal error 13 and
        // playback state 4 gives 11. States 2 and 3 split on playWhenReady and suppressionReason;
        // for example, state 3 playing when ready gives 3, or 9 with a nonzero suppressionReason,
        // and gives 4 when not playing when ready.
        val playbackState = playerImpl.getPlaybackState()
        val state = if (metrics.isSeeking) {
            5
        } else if (metrics.hasFatalError) {
            13
        } else if (playbackState == 4) {
            11
        } else if (playbackState == 2) {
            // In state 2 the value stays 2 when the last reported state was 0 or 2. Otherwise it
            // is 7 when not playing when ready, else 10 or 6 depending on suppressionReason.
            val lastState = metrics.currentPlaybackState
            if (lastState == 0 || lastState == 2) {
                2
            } else if (!playerImpl.getPlayWhenReady()) {
                7
            } else {
                playerImpl.verifyApplicationThread()
                if (playerImpl.playbackInfo.suppressionReason != 0) 10 else 6
            }
        } else if (playbackState == 3) {
            if (playerImpl.getPlayWhenReady()) {
                playerImpl.verifyApplicationThread()
                if (playerImpl.playbackInfo.suppressionReason != 0) 9 else 3
            } else {
                4
            }
        } else if (playbackState == 1 && metrics.currentPlaybackState != 0) {
            // State 1 becomes 12 only after a state other than 0 was recorded; every remaining
            // case keeps the current value, so no event follows.
            12
        } else {
            metrics.currentPlaybackState
        }

        // A state event is sent, and hasReportedEvent set, only when the derived state changed.
        if (metrics.currentPlaybackState != state) {
            metrics.currentPlaybackState = state
            metrics.hasReportedEvent = true
            metrics.playbackSession.reportPlaybackStateEvent(
                MetricsEventBuilders.playbackStateBuilder()
                    .setState(metrics.currentPlaybackState)
                    .setTimeSinceCreatedMillis(realtimeMs - metrics.startTimeMs)
                    .build()
            )
        }

        // This runs last, so all events above are reported before finishAllSessions ends the
        // sessions at the event time of flag 1028.
        if (flags.flags.get(1028)) {
            val sessionManager = metrics.sessionManager
            val eventTime = array.get(1028) as PlayerEventTime
            sessionManager.finishAllSessions(eventTime)
        }
    }

    /**
     * Builds one candidate per track of the group. Kind 24 builds video candidates marked by
     * whether they fit the viewport; any other kind builds text candidates carrying the selected
     * track id.
     */
    override fun createTrackCandidates(rendererIndex: Int, group: MediaTrackGroup, formatSupport: IntArray): CandidateList {
        when (kind) {
            24 -> {
                val params = first as TrackSelectionParams
                // This value is read per renderer from the captured array, so rendererIndex must
                // lie inside it.
                val mixedMimeTypeSupport = (second as IntArray)[rendererIndex]
                val viewportWidth = params.viewportWidth
                val viewportHeight = params.viewportHeight
                val orientationMayChange = params.viewportOrientationMayChange

                // Smallest pixel count among formats that still fill the viewport.
                var maxPixels: Int
                // If either viewport side is Int.MAX_VALUE, or no format reaches 98% of its
                // viewport-fitted size, maxPixels stays Int.MAX_VALUE and every candidate counts
                // as within the viewport.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    maxPixels = Int.MAX_VALUE
                    for (i in 0 until group.length) {
                        val format = group.formats[i]
                        val formatWidth = format.width
                        val formatHeight = format.height
                        // Formats with unknown or zero size take no part in choosing maxPixels.
                        if (formatWidth > 0 && formatHeight > 0) {
                            val maxWidth: Int
                            val maxHeight: Int
                            // When orientation may change and the format's shape (wider or taller)
                            // differs from the viewport's, the sides are swapped, so a 1080x1920
                            // viewport is treated as 1920x1080 for a 1920x1080 format.
                            if (orientationMayChange && (formatWidth > formatHeight) != (viewportWidth > viewportHeight)) {
                                maxHeight = viewportWidth
                                maxWidth = viewportHeight
                            } else {
                                maxWidth = viewportWidth
                                maxHeight = viewportHeight
                            }
                            // Cross-multiplying compares aspect ratios without dividing. If
                            // widthArea >= heightArea the width is fitted to maxWidth and the
                            // height scaled, otherwise the height is fitted to maxHeight. For a
                            // 1920x1080 box and a 1280x720 format both products are 1382400,
                            // giving a fitted size of 1920 by 1382400/1280 = 1080.
                            val widthArea = formatWidth * maxHeight
                            val heightArea = formatHeight * maxWidth
                            val point = if (widthArea >= heightArea) {
                                Point(maxWidth, MediaUtil.ceilDivide(heightArea, formatWidth))
                            } else {
                                Point(MediaUtil.ceilDivide(widthArea, formatHeight), maxHeight)
                            }
                            val width = format.width
                            val pixels = width * formatHeight
                            // A format qualifies when both sides reach 98% of the fitted size;
                            // against 1920x1080 that needs width >= 1881 and height >= 1058. So
                            // 1280x720 fails, while 1920x1080 passes and sets maxPixels to
                            // 2073600.
                            if (width >= (point.x * 0.98f).toInt()
                                && formatHeight >= (point.y * 0.98f).toInt()
                                && pixels < maxPixels) {
                                maxPixels = pixels
                            }
                        }
                    }
                } else {
                    maxPixels = Int.MAX_VALUE
                }

                val builder = CandidateList.builder()
                for (i in 0 until group.length) {
                    val format = group.formats[i]
                    val width = format.width
                    // Unknown width or height gives -1 pixels, which counts as within the viewport
                    // only when maxPixels is Int.MAX_VALUE. With maxPixels 2073600, a 1280x720
                    // track (921600) is within and a 3840x2160 track is not.
                    val pixels = if (width != -1 && format.height != -1) {
                        width * format.height
                    } else {
                        -1
                    }
                    val withinViewport = maxPixels == Int.MAX_VALUE || pixels != -1 && pixels <= maxPixels
                    builder.add(VideoTrackCandidate(rendererIndex, group, i, params, formatSupport[i], mixedMimeTypeSupport, withinViewport))
                }
                return builder.build()
            }
            else -> {
                val params = first as TrackSelectionParams
                val selectedTrackId = second as String
                val builder = CandidateList.builder()
                for (i in 0 until group.length) {
                    builder.add(TextTrackCandidate(rendererIndex, group, i, params, formatSupport[i], selectedTrackId))
                }
                return builder.build()
            }
        }
    }

    /**
     * Kind 18 runs the entry's factory inside a trace section named by label. Any other kind
     * builds a LibraryVersion for libraryName from a value read off the container's Context.
     */
    override fun create(container: DependencyContainer): Any? {
        when (kind) {
            18 -> {
                val label = first as String
                val entry = second as ComponentEntry
                try {
                    // endSection sits in finally, so the section is closed on the same thread even
                    // when the factory throws.
                    Trace.beginSection(label)
                    return entry.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val libraryName = first as String
                val versionSource = second as LibraryVersionSource
                // The container must supply a Context, or this cast fails.
                val context = container.get(Context::class.java) as Context
                val version: String
                // Source type 24 gives the target SDK, 25 the min SDK and 26 a device-type word.
                // Any other type gives FirebaseCommonRegistrar.a applied to the installer package
                // name. Each falls back to an empty string when its input is missing.
                when (versionSource.type) {
                    24 -> {
                        val applicationInfo = context.applicationInfo
                        version = if (applicationInfo != null) {
                            applicationInfo.targetSdkVersion.toString()
                        } else {
                            ""
                        }
                    }
                    25 -> {
                        val applicationInfo = context.applicationInfo
                        // The min SDK is read only on API 24 and later, where ApplicationInfo
                        // exposes it.
                        version = if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            ApplicationInfoCompat.minSdkVersion(applicationInfo).toString()
                        } else {
                            ""
                        }
                    }
                    26 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        // Features are checked in order, so a device declaring several gets the
                        // first match: television, then watch, then automotive, with embedded
                        // checked only on API 26 and later.
                        version = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (sdkInt >= 26 && context.packageManager
                                .hasSystemFeature("android.hardware.type.embedded")) {
                            "embedded"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        version = if (installerPackageName != null) {
                            FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                return LibraryVersion(libraryName, version)
            }
        }
    }

    /**
     * Forwards one event to the listener by kind; most kinds pass first as the event time and
     * second as the payload to the matching listener method.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                val eventTime = first as AnalyticsEventTime
                val tracks = second as TrackInfoSet
                (listener as AnalyticsEventListener).onTracksInfoChanged(eventTime, tracks)
            }
            1 -> {
                val eventTime = first as AnalyticsEventTime
                val mediaMetadata = second as MetadataInfo
                (listener as AnalyticsEventListener).onMediaMetadataChanged(eventTime, mediaMetadata)
            }
            3 -> {
                val eventTime = first as AnalyticsEventTime
                val metadata = second as TimedMetadata
                (listener as AnalyticsEventListener).onMetadata(eventTime, metadata)
            }
            4 -> {
                val eventTime = first as AnalyticsEventTime
                val commands = second as PlayerCommands
                (listener as AnalyticsEventListener).onAvailableCommandsChanged(eventTime, commands)
            }
            5 -> {
                val eventTime = first as AnalyticsEventTime
                val playbackParameters = second as PlaybackSpeed
                (listener as AnalyticsEventListener).onPlaybackParametersChanged(eventTime, playbackParameters)
            }
            6 -> {
                val eventTime = first as AnalyticsEventTime
                val error = second as PlayerFailure
                (listener as AnalyticsEventListener).onPlayerError(eventTime, error)
            }
            7 -> {
                val eventTime = first as AnalyticsEventTime
                val audioAttributes = second as AudioAttrs
                (listener as AnalyticsEventListener).onAudioAttributesChanged(eventTime, audioAttributes)
            }
            8 -> {
                val eventTime = first as AnalyticsEventTime
                val videoSize = second as VideoDimensions
                // Both the object form and the width, height, rotation and pixel-ratio form of
                // onVideoSizeChanged are called, so a listener overriding either form receives the
                // change.
                val analyticsListener = listener as AnalyticsEventListener
                analyticsListener.onVideoSizeChanged(eventTime, videoSize)
                analyticsListener.onVideoSizeChanged(
                    eventTime,
                    videoSize.width,
                    videoSize.height,
                    videoSize.rotationDegrees,
                    videoSize.pixelRatio
                )
            }
            // Stores the loaded format as a pending change for onListenersNotified to report
            // later. Nothing is stored when the event has no period, and a load without a format
            // throws at the non-null assertion.
            22 -> {
                val eventTime = first as PlayerEventTime
                val loadData = second as LoadEventData
                val metrics = listener as PlaybackMetricsListener
                val periodId = eventTime.periodId
                if (periodId != null) {
                    val format = loadData.trackFormat!!
                    val sessionManager = metrics.sessionManager
                    val timeline = eventTime.timeline
                    val sessionId = sessionManager.getSessionForPeriod(timeline, periodId)
                    val pendingFormat = PendingFormatChange(format, 25, sessionId, false)
                    // Track types 0 and 2 fill the video slot, 1 the audio slot and 3 the text
                    // slot; other types are dropped. A newer load overwrites a pending change in
                    // the same slot that has not been reported yet.
                    when (loadData.trackType) {
                        0, 2 -> metrics.pendingVideoFormat = pendingFormat
                        1 -> metrics.pendingAudioFormat = pendingFormat
                        3 -> metrics.pendingTextFormat = pendingFormat
                    }
                }
            }
            else -> {
                val snapshot = first as PlaybackSnapshot
                val selections = second as TrackSelectionSet
                (listener as PlayerListener).onTracksChanged(snapshot.trackGroups, selections)
            }
        }
    }

    /**
     * Kind 10 passes the activity, the alert data and the finished task to the imported a
     * function. Any other kind passes the captured intent to service.a and does not look at the
     * task.
     */
    override fun onComplete(task: Task<*>) {
        when (kind) {
            10 -> `AppticsInAppUpdates$checkAndShowVersionAlert$obs$1`.a(
                first as AppCompatActivity,
                second as AppticsAppUpdateAlertData,
                task
            )
            else -> {
                val service = first as EnhancedIntentService
                val intent = second as Intent
                service.a(intent)
            }
        }
    }

    /**
     * The result must be a String or the cast throws; the two captured functions go to the
     * dispatcher together with it.
     */
    override fun onSuccess(result: Any?) {
        ResultDispatcher.INSTANCE.dispatch(first as Function1<*, *>, second as Function0<*>, result as String)
    }

    /**
     * Each branch queues work that receives the completer, then returns a fixed label string at
     * once without waiting for that work.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (kind) {
            12 -> {
                val flashControl = first as ScreenFlashControl
                val pendingResult = second as AtomicReference<*>
                // This is posted to the main-thread executor; DispatchRunnable gets the flash
                // control, the pending result holder and the completer.
                CameraExecutors.mainThreadExecutor().execute(DispatchRunnable(flashControl, 4, pendingResult, completer))
                return "OnScreenFlashStart"
            }
            14 -> {
                val initializer = first as CameraXInitializer
                val context = second as Context
                val executor = initializer.executor
                // The start time is read before queueing and handed to the init task, together
                // with the context and the executor it runs on.
                val startTime = SystemClock.elapsedRealtime()
                executor.execute(CameraInitTask(initializer, context, executor, 1, completer, startTime))
                return "CameraX initInternal"
            }
            else -> {
                val focusHandler = first as FocusMeteringHandler
                val action = second as FocusAction
                // This runs on the focus handler's own executor with the completer and the focus
                // action.
                focusHandler.executor.execute(DispatchRunnable(focusHandler, 22, completer, action))
                return "startFocusAndMetering"
            }
        }
    }
}
