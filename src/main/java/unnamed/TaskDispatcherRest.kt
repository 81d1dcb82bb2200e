/*
 * Carries out single deferred actions, each packed as a task number, a target and an argument, and
 * run later on whatever thread or executor receives the Runnable. Most cases make one call on the
 * target. Several hold real logic: codec error and format callbacks that look at the session
 * state, two copies of a batched playlist-update step, future completion, and the login token
 * error prompt. Case 9 builds a new task 10 and posts it to the session's executor, so one format
 * change passes through two instances of this class. Any number without a case here goes to
 * TaskDispatcher with the same three values.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.media.picker.ui.fragments.GalleryFragment
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.salesiq.LoginTokenCallback
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.RefreshTokenDismissListener
import com.zoho.salesiq.SalesIQApplication
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import org.maplibre.android.snapshotter.MapSnapshot
import org.maplibre.android.snapshotter.MapSnapshotter
import org.webrtc.EglRenderer

/**
 * The kinds of the merged class TaskDispatcher that no file of the start set constructs; any other kind is
 * TaskDispatcher's.
 * Runs one of several unrelated actions chosen by taskId. Each case casts target and argument to
 * its own types, so a pair that does not match its taskId fails with ClassCastException only when
 * the task runs.
 */
class TaskDispatcherRest(
    val taskId: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Chooses the case from taskId on every call and keeps no state of its own between runs, so
     * the same instance may run more than once. Each case reads only the target and argument it
     * was built with.
     */
    override fun run() {
        when (taskId) {
            // The one-letter static members of EglRenderer and MapSnapshotter in cases 0, 1 and 28
            // are called as they are; this class passes them their two values and does nothing
            // more.
            0 -> EglRenderer.g(target as EglRenderer, argument as Runnable)
            1 -> EglRenderer.c(target as EglRenderer, argument as CountDownLatch)
            // Wraps the callback in a CallbackRunnable built with mode 1 and hands it to the
            // target executor rather than running it on this thread.
            2 -> (target as Executor).execute(CallbackRunnable(argument as CodecCallback, 1))
            3 -> (target as CodecSession).pendingCompleters.remove(argument as Completer)
            4 -> (target as CodecSession).pendingDecoders.remove(argument as DecoderListener)
            // The listener is the map entry's key, not its value; the entry's value is not used.
            5 -> ((target as Map.Entry<*, *>).key as ValueListener).onValue(argument as ValueEvent)
            6 -> (target as ListenerRegistry).map.remove(argument as ValueListener)
            7 -> (target as ValueListener).onValue(argument as ValueEvent)
            8 -> with(target as CodecCallback) {
                val exception = argument as MediaCodec.CodecException
                val codecSession = this.session
                // Branches on the state's ordinal, so reordering or adding enum constants silently
                // changes which states report errors. Ordinals 0, 7 and 8 drop the exception, 1 to
                // 6 report it with code 1, and any other ordinal throws IllegalStateException from
                // run.
                when (codecSession.state.ordinal) {
                    0, 7, 8 -> {
                        // Do nothing.
                    }

                    1, 2, 3, 4, 5, 6 -> {
                        codecSession.reportError(
                            1,
                            exception.message,
                            exception
                        )
                    }

                    else -> error("Unknown state: " + codecSession.state)
                }
            }

            9 -> with(target as CodecCallback) {
                val format = argument as MediaFormat
                when {
                    // The released flag is checked before the state, so a format change that
                    // arrives after reset is only logged as a warning, whatever the state is.
                    released -> CodecLogger.logWarning(
                        session.tag,
                        "Receives onOutputFormatChanged after codec is reset."
                    )

                    else -> when (session.state.ordinal) {
                        0, 7, 8 -> {
                            // Do nothing.
                        }

                        1, 2, 3, 4, 5, 6 -> {
                            val listener: FormatListener
                            val listenerExecutor: Executor

                            // Listener and executor are read together under session.lock so the
                            // pair is consistent, and the post happens after the lock is released.
                            synchronized(session.lock) {
                                listener = session.listener
                                listenerExecutor = session.executor
                            }

                            // If the executor rejects the task, the format change is logged and
                            // dropped rather than thrown out of run.
                            try {
                                listenerExecutor.execute(
                                    TaskDispatcherRest(
                                        10,
                                        listener,
                                        format,
                                    )
                                )
                            } catch (e: RejectedExecutionException) {
                                CodecLogger.logError(
                                    session.tag,
                                    "Unable to post to the supplied executor.",
                                    e,
                                )
                            }
                        }

                        else -> error("Unknown state: " + session.state)
                    }
                }
            }

            // Reposts the format to the listener inside a FormatChangeCallback built with mode 2,
            // so delivery happens wherever the listener's post sends it.
            10 -> (target as FormatListener).post(FormatChangeCallback(argument as MediaFormat, 2))

            11 -> (target as FormatListener).onOutputBuffer(argument as OutputBuffer)
            12 -> (target as VideoSink).setSurface(argument as Surface)
            13 -> with(target as PlaybackController) {
                val playlistUpdate = argument as PlaylistUpdate
                // Updates are applied in batches: with pendingOps at 3, an update with count 2
                // leaves 1 and only records state and playWhenReady; a later update with count 1
                // brings it to 0 and runs the block below.
                pendingOps -= playlistUpdate.count
                val pendingPlaylistUpdates = pendingOps
                if (playlistUpdate.hasPlaybackState) {
                    playbackState = playlistUpdate.playbackState
                    playbackStateChanged = true
                }
                if (playlistUpdate.hasPlayWhenReady) {
                    playWhenReady = playlistUpdate.playWhenReady
                }
                // Only the update that brings the pending count to zero is applied, using its own
                // playbackInfo; the state flags from earlier updates carry over through
                // playbackStateChanged.
                if (pendingPlaylistUpdates == 0) {
                    val previousPlaybackInfo = playlistUpdate.playbackInfo as PlaybackInfo
                    val timeline = previousPlaybackInfo.timeline
                    // A move from a non-empty current timeline to an empty one resets the window
                    // index to -1 and the position to 0.
                    if (!playbackInfo.timeline.isEmpty && timeline.isEmpty) {
                        currentWindowIndex = -1
                        currentPosition = 0
                    }
                    if (!timeline.isEmpty) {
                        val windowTimelines =
                            (timeline as ConcatenatedTimeline).timelines.asList()
                        // The concatenated timeline must hold exactly one child timeline per
                        // playlist item, matched by index; a count mismatch fails the check before
                        // any item is changed.
                        StateAssertions.checkState(windowTimelines.size == playlistItems.size)
                        for (index in windowTimelines.indices) {
                            playlistItems[index].timeline = windowTimelines[index]
                        }
                    }
                    var positionDiscontinuity = false
                    val newDiscontinuityPositionUs: Long
                    if (playbackStateChanged) {
                        // A discontinuity is reported only when the state changed and either the
                        // period id or the position differs from the current playbackInfo.
                        positionDiscontinuity =
                            previousPlaybackInfo.periodId != playbackInfo.periodId
                                    || previousPlaybackInfo.positionUs != playbackInfo.positionUs
                        if (positionDiscontinuity) {
                            // An empty timeline or an ad period keeps the position unchanged.
                            // Otherwise the period's duration is added after getPeriodByUid fills
                            // the shared period object: a position of 5000 and a duration of 2000
                            // give 7000.
                            newDiscontinuityPositionUs = if (timeline.isEmpty || previousPlaybackInfo.periodId.isAd) {
                                previousPlaybackInfo.positionUs
                            } else {
                                timeline.getPeriodByUid(
                                    previousPlaybackInfo.periodId.uid, period
                                )
                                previousPlaybackInfo.positionUs + period.durationUs
                            }
                        } else {
                            // The same sentinel position is passed in both branches that report no
                            // discontinuity.
                            newDiscontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuity = false
                        newDiscontinuityPositionUs = -9223372036854775807L
                    }
                    // Cleared before updatePlaybackInfo so the next batch starts without a stale
                    // state change.
                    playbackStateChanged = false
                    updatePlaybackInfo(
                        playlistUpdate.playbackInfo as PlaybackInfo,
                        1,
                        playWhenReady,
                        positionDiscontinuity,
                        playbackState,
                        newDiscontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }
            // Same logic as case 13 over the second controller, playback info and timeline types.
            14 -> with (target as PlaybackController2) {
                val playlistUpdate = argument as PlaylistUpdate
                pendingOps -= playlistUpdate.count
                val pendingPlaylistUpdates = pendingOps
                if (playlistUpdate.hasPlaybackState) {
                    playbackState = playlistUpdate.playbackState
                    playbackStateChanged = true
                }
                if (playlistUpdate.hasPlayWhenReady) {
                    playWhenReady = playlistUpdate.playWhenReady
                }
                if (pendingPlaylistUpdates == 0) {
                    val previousPlaybackInfo = playlistUpdate.playbackInfo as PlaybackInfo2
                    val timeline = previousPlaybackInfo.timeline
                    if (!playbackInfo.timeline.isEmpty && timeline.isEmpty) {
                        currentWindowIndex = -1
                        currentPosition = 0
                    }
                    if (!timeline.isEmpty) {
                        val windowTimelines =
                            (timeline as ConcatenatedTimeline2).timelines.asList()
                        PlayerStateAssertions.checkState(windowTimelines.size == playlistItems.size)
                        for (index in windowTimelines.indices) {
                            playlistItems[index].timeline = windowTimelines[index]
                        }
                    }
                    var positionDiscontinuity = false
                    val newDiscontinuityPositionUs: Long
                    if (playbackStateChanged) {
                        positionDiscontinuity =
                            previousPlaybackInfo.periodId != playbackInfo.periodId
                                    || previousPlaybackInfo.positionUs != playbackInfo.positionUs
                        if (positionDiscontinuity) {
                            newDiscontinuityPositionUs = if (timeline.isEmpty || previousPlaybackInfo.periodId.isAd) {
                                previousPlaybackInfo.positionUs
                            } else {
                                timeline.getPeriodByUid(
                                    previousPlaybackInfo.periodId.uid, period
                                )
                                previousPlaybackInfo.positionUs + period.durationUs
                            }
                        } else {
                            newDiscontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuity = false
                        newDiscontinuityPositionUs = -9223372036854775807L
                    }
                    playbackStateChanged = false
                    // The argument order differs from case 13: the constant false comes fourth,
                    // before positionDiscontinuity, so keep each call matched to its own signature
                    // when editing either copy.
                    updatePlaybackInfo2(
                        playlistUpdate.playbackInfo as PlaybackInfo2,
                        1,
                        playWhenReady,
                        false,
                        positionDiscontinuity,
                        playbackState,
                        newDiscontinuityPositionUs,
                        -1,
                    )
                }
            }
            15 -> (target as ScheduledTask).attach(argument as Completer)
            16 -> FormInputBaseView.applyContext(target as FormInputBaseView, argument as Context)

            17 -> {
                val violationText = target as String
                val policyException = argument as FragmentException
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $violationText",
                    policyException
                )
                // The violation is logged and then rethrown, so it leaves run and reaches whatever
                // thread or executor is running this task.
                throw policyException
            }
            // The completer is set to null first, and only then is the pending call cancelled with
            // interruption allowed.
            18 -> (target as Completer).set(null).also {
                (argument as PendingCall).cancel(true)
            }
            19 -> GalleryFragment.showMediaList(target as GalleryFragment, argument as List<*>)
            20 -> IZAFeedbackActivity.selectPreviousAccount(target as IZAFeedbackActivity, argument as AppCompatSpinner)
            21 -> {
                val resultCallback = target as ValueSupplier
                val resultConsumer = argument as ResultCallback2
                // An exception from get or from onSuccess goes to onError, so if onSuccess itself
                // throws, the consumer sees both calls.
                try {
                    resultConsumer.onSuccess(resultCallback.get())
                } catch (e2: Exception) {
                    resultConsumer.onError(e2)
                }
            }
            // Reports the job as finished without asking for a reschedule.
            22 -> (target as JobInfoSchedulerService).jobFinished(
                argument as JobParameters,
                false
            )
            23 -> ((target as ImageCaptureOptions).holder as ErrorHolder).setting(argument as DispatchState)
            24 -> with(target as ImageCaptureOptions) {
                val completer = argument as Completer
                val holder = holder as ErrorHolder
                // A null holder value means nothing was published yet, and the completer fails
                // with IllegalStateException; a present payload completes it with its value, which
                // may itself be null.
                val payload = holder.value as Payload<*>?
                if (payload == null) {
                    completer.setException(
                        IllegalStateException("Observable has not yet been initialized with a value."),
                    )
                } else {
                    completer.set(payload.value)
                }
            }
            25 -> with(target as DispatchState) {
                // isActive is checked once, when the task runs; the value is dropped if the state
                // was deactivated after posting.
                if (isActive.get()) {
                    consumer.accept((argument as Payload<*>).value)
                }
            }
            26 -> {
                val callback = target as LoginTokenCallback
                val errorCode = argument as IAMErrorCodes
                val fragment = callback.fragment
                // The catch covers both branches, so if the host window is gone when the dialog is
                // shown, the prompt is skipped without an error.
                try {
                    if (errorCode == IAMErrorCodes.refresh_token_limit_reached) {
                        // Logging is wrapped in runCatching so a failure in the logger cannot stop
                        // the dialog or toast that follows.
                        runCatching {
                            if (LoggingConfig.isEnabled()) {
                                AppLogger.log(
                                    4,
                                    "MDM_LOGIN",
                                    "\ud83d\udd04 TOKEN REFRESH LIMIT REACHED | Maximum auth sessions exceeded | Dismissing dialog"
                                )
                            }
                        }
                        // Only the refresh-limit code gets a prompt with a single OK button; the
                        // cancel button is hidden and OK dismisses through
                        // RefreshTokenDismissListener.
                        val builder = PromptDialogBuilder(fragment.context)
                        val view = fragment.layoutInflater.inflate(R.layout.dialog_prompt, null)
                        builder.setView(view)
                        view.findViewById<TextView>(R.id.prompt_message).text =
                            SalesIQApplication.getAppContext().resources.getString(2132085168)
                        val okButton = view.findViewById<TextView>(R.id.ok_button)
                        okButton.setTextColor(UiUtils.getAttrColor(okButton.context, R.attr.colorAccent))
                        view.findViewById<TextView>(R.id.cancel_button).visibility = View.GONE
                        val dialog = builder.create()
                        okButton.setOnClickListener(RefreshTokenDismissListener(callback, dialog))
                        dialog.show()
                        // The size is set after show, because the window exists only then: 85
                        // percent of the screen width with height -2 (WRAP_CONTENT), so a
                        // 1080-pixel screen gives 918.
                        dialog.window!!.setLayout(UiUtils.getScreenWidth() * 85 / 100, -2)
                    } else {
                        // Any other error code is logged with its name, description and trace, and
                        // shows only its description in a toast.
                        val errorName = errorCode.name
                        val details = errorCode.description + " | " + errorCode.trace
                        val message = "\u274c TOKEN FETCH FAILED | Flow: LOGIN | Error: " + errorName +
                            " | Description: " + details
                        runCatching {
                            if (LoggingConfig.isEnabled()) {
                                AppLogger.log(4, "MDM_LOGIN", message)
                            }
                        }
                        UiUtils.showToast(0, errorCode.description)
                    }
                } catch (e: WindowManager.BadTokenException) {
                    // The host window is no longer valid; the prompt is skipped.
                }
            }
            27 -> {
                val activity = target as MainActivity
                val actionBlock = argument as () -> Unit
                // The block runs only while the activity is neither finishing nor destroyed;
                // otherwise it is dropped and never retried.
                if (!activity.isFinishing() && !activity.isDestroyed) {
                    actionBlock()
                }
            }
            28 -> MapSnapshotter.b(target as MapSnapshotter, argument as MapSnapshot)
            else -> TaskDispatcher(taskId, target, argument).run()
        }
    }
}
