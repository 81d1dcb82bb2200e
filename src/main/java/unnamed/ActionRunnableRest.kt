/*
 * Runs one deferred action picked by an integer kind, casting the stored target and argument to
 * the types that action needs. Kind 13 goes to a new ActionRunnable built from the same three
 * values. Any kind without its own branch treats target as a list of state listeners and argument
 * as their owner. Kinds 26 and 27 live in the two private helpers, and each of them locks its
 * target object before changing it.
 */
package unnamed
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.InsetDrawable
import android.hardware.camera2.TotalCaptureResult
import android.media.MediaCodec
import android.util.ArrayMap
import android.util.LongSparseArray
import android.view.Surface
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.accounts.zohoaccounts.AccountChooserBottomSheetDialog
import com.zoho.livechat.android.ui.fragments.ArticleFragment
import com.zoho.salesiq.ChatTranscriptFragment
import com.zoho.salesiq.presentation.transferChat.TransferChatHostActivity
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The kinds of the merged runnable ActionRunnable that no file of the start set constructs, and its
 * fallback; 13 is ActionRunnable's.
 */
class ActionRunnableRest(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
	override fun run() {
		when (kind) {
			0 -> AccountChooserBottomSheetDialog.adjustLayout(target as LinearLayout, argument as AccountChooserBottomSheetDialog)
			1 -> CoroutineBridge.handleTranslations(target as AndroidContentCaptureManager, argument as LongSparseArray<*>)
			2 -> (target as ResourceHolder2).let {
				(argument as ResourceHandler).handle(it)
			}
			// The queue is asked to schedule its next task in finally, so a task that throws still
			// lets the queue move on.
			3 -> (target as SerialTaskQueue).let {
				val task = argument as Runnable
				try {
					task.run()
				} finally {
					it.scheduleNext()
				}
			}
			// The inset drawable reaches the action bar's v only when the fragment's activity is
			// an AppCompatActivity that has a support action bar; otherwise nothing happens.
			4 -> (target as ArticleFragment).let {
				val drawable = argument as InsetDrawable
				val fragmentActivity = it.getActivity()
				val appCompatActivity = if (fragmentActivity is AppCompatActivity) fragmentActivity else null
				if (appCompatActivity != null) {
					val actionBar = appCompatActivity.getSupportActionBar()
					if (actionBar != null) {
						actionBar.v(drawable)
					}
				}
			}
			// Finishes one pending flush under the callback's lock and does nothing after
			// shutdown. With 2 pending the count drops to 1 and nothing more happens. With 1
			// pending it drops to 0, so flushInternal runs and the codec, if one is given, is
			// started again. A count that falls below 0 means more completions than flushes, and
			// it is recorded as an IllegalStateException.
			5 -> (target as AsyncCodecCallback).let {
				val mediaCodec = argument as MediaCodec?
				synchronized(it.lock) {
					if (!it.shutDown) {
						it.pendingFlushCount -= 1L
						val remaining = it.pendingFlushCount
						if (remaining <= 0L) {
							if (remaining < 0L) it.setInternalException(IllegalStateException())
							else {
								it.flushInternal()
								// Start failures are stored on the callback rather than thrown,
								// and other exceptions are wrapped, so every stored error is an
								// IllegalStateException.
								if (mediaCodec != null) {
									try {
										mediaCodec.start()
									} catch (e: IllegalStateException) {
										it.setInternalException(e)
									} catch (e: Exception) {
										it.setInternalException(IllegalStateException(e))
									}
								}
							}
						}
					}
				}
			}
			6 -> (target as ReleaseEventDispatcher).let {
				val decoderName = argument as String
				val analytics = it.listener.player.analytics
				val eventTime = analytics.readingEventTime()
				analytics.sendEvent(eventTime, 1013, StringAnalyticsEvent(eventTime, decoderName, 0))
			}
			7 -> (target as EventDispatcher3).let {
				// Only waits for any pending counter update; the block itself is empty.
				synchronized(argument as DecoderStats) {}
				val analytics = it.listener.player.analytics
				analytics.sendEvent(analytics.eventTimeFor(analytics.periodQueue.readingPeriod as MediaPeriodKey), 1013, SimpleAnalyticsEvent(26))
			}
			// Every throwable is logged, but only an AudioSourceAccessException goes on to the
			// error consumer.
			8 -> (target as RecorderCallbacks).let { callbacks ->
				(argument as Throwable).let {
					Logger3.logThrowable("Recorder", "Error occurred after audio source started.", it)
					if (it is AudioSourceAccessException) (callbacks.errorConsumer as ErrorConsumer).accept(it)
				}
			}
			// States with ordinal 0 or 1 take the provider only if it differs from the current
			// one. Ordinal 2 fails with an AssertionError, and any other ordinal is ignored.
			9 -> (target as AudioSourceController).let {
				val provider = argument as InputBufferProvider
				val ordinal = it.state.ordinal
				if (ordinal != 0 && ordinal != 1) {
					if (ordinal == 2) throw AssertionError("AudioSource is released")
				} else if (it.bufferProvider != provider) {
					it.resetBufferProvider(provider)
				}
			}
			// For ordinal 0 or 1 the source drops its provider, marks the stream released and
			// detaches it, then moves to RELEASED. The getAndSet on the releaser's flag makes sure
			// its task is queued at most once. The completer gets null on success, or the error
			// that was thrown.
			10 -> (target as AudioSourceController).let {
				val completer = argument as ResultCompleter
				try {
					val ordinal = it.state.ordinal
					if (ordinal == 0 || ordinal == 1) {
						it.resetBufferProvider(null)
						(it.audioStream.releasedFlag as AtomicBoolean).getAndSet(true)
						val releaser = it.releaser
						if (!releaser.released.getAndSet(true)) releaser.executor.execute(ReleaseGuardTask(releaser, 3))
						it.detachStream()
						it.setState(AudioSourceState.RELEASED)
					}
					completer.set(null)
				} catch (e: Throwable) {
					completer.setException(e)
				}
			}
			11 -> (target as AudioSourceController).let {
				val callbacks = argument as RecorderCallbacks
				val amplitude = it.audioAmplitude
				(callbacks.owner as RecorderState).audioAmplitude = amplitude
			}
			12 -> KeyedNotifier.notifyKey(target as String, argument as KeyedCallback)
			14 -> (target as CameraSession).let {
				val completer = argument as ResultCompleter
				val requestId = it.newRequestId()
				FutureUtils.propagate(AsyncTasks.launch(CameraTask(requestId, it)), completer)
			}
			15 -> (target as CameraSession).let {
				val key = argument as CaptureCallbackKey
				val registry = it.registry
				(registry.pending as HashSet<Any?>).remove(key)
				(registry.callbacks as ArrayMap<Any?, Any?>).remove(key)
			}
			// Satisfied checks are collected first and removed afterwards, because removing from
			// the HashSet while iterating it would throw ConcurrentModificationException.
			16 -> (target as CaptureResultListener).let {
				val result = argument as TotalCaptureResult
				val satisfied = HashSet<CaptureResultCheck>()
				val checks = it.checks as HashSet<CaptureResultCheck>
				for (check in checks) {
					if (check.isSatisfied(result)) {
						satisfied.add(check)
					}
				}
				if (!satisfied.isEmpty()) {
					checks.removeAll(satisfied)
				}
			}
			17 -> (target as SessionErrorHandler).onError(argument as SessionSetup, SessionErrorKind.SESSION_ERROR_SURFACE_NEEDS_RESET)
			18 -> (target as Surface).let {
				it.release()
				(argument as SurfaceTexture).release()
			}
			// Completes with false when there is no last use case; otherwise it completes with
			// whether the attach tracker reports that use case's id as active.
			19 -> (target as CameraUnit).let {
				val stateObserver = it.lastUseCase
				if (stateObserver == null) {
					(argument as ResultCompleter).set(false)
					return@let
				}
				val useCases = CameraUnit.idOf(stateObserver)
				val active = it.attachTracker.isActive(useCases)
				(argument as ResultCompleter).set(active)
			}
			// The entry is removed only when it is inactive and also detached, so an attached use
			// case keeps its state. The session is refreshed in every case, even for an unknown
			// id.
			20 -> (target as CameraUnit).let {
				val useCaseId = argument as String
				it.debugLog("Use case $useCaseId INACTIVE", null)
				val activeAndResumingCollectionInfos = it.attachTracker.attachStates as LinkedHashMap<Any?, Any?>
				if (activeAndResumingCollectionInfos.containsKey(useCaseId)) {
					val useCaseAttachInfo = activeAndResumingCollectionInfos.get(useCaseId) as UseCaseAttachState
					useCaseAttachInfo.active = false
					if (!useCaseAttachInfo.attached) {
						activeAndResumingCollectionInfos.remove(useCaseId)
					}
				}
				it.refreshSession()
			}
			21 -> (target as CameraSession).processRequest(argument as SessionRequest)
			22 -> ChatTranscriptFragment.handleText(target as ChatTranscriptFragment, argument as String)
			23 -> ChatTranscriptFragment.handleCount(target as ChatTranscriptFragment, argument as Int?)
			24 -> ChatTranscriptFragment.handleLayout(target as ChatTranscriptFragment, argument as ConstraintLayout)
			25 -> ComponentActivity.`_access$addObserverForBackInvoker`(target as ComponentActivity, argument as androidx.activity.a)
			26 -> provideValue()
			27 -> enqueueOrAdd()
			// ExecutionException and InterruptedException from reading the value go to onError;
			// other exceptions propagate.
			28 -> (target as FutureHolder).let {
				val callback = argument as ResultCallback
				try {
					callback.onResult(it.source.value)
				} catch (e: ExecutionException) {
					callback.onError(e)
				} catch (e: InterruptedException) {
					callback.onError(e)
				}
			}
			13 -> ActionRunnable(kind, target, argument).run()
			else -> {
				// owner.state is read again for each listener, so a listener that changes it
				// affects the listeners after it.
				val listeners = target as List<*>
				val owner = argument as StateOwner
				for (listener in listeners) (listener as StateListener).onStateChanged(owner.state)
			}
		}
	}

	/**
	 * A second call fails because provider is no longer EMPTY; handler and provider are then
	 * swapped together under the holder's lock.
	 */
	private fun provideValue() {
		val holder = target as CallbackHolder2
		val that = argument as ValueProvider
		if (holder.provider != CallbackHolder2.EMPTY) throw IllegalStateException("provide() can be called only once.")
		synchronized(holder) {
			holder.handler = null
			holder.provider = that
		}
	}

	/**
	 * Before values exists the provider waits in pending; afterwards its value is fetched at once.
	 * The lock keeps a provider from slipping between the two states.
	 */
	private fun enqueueOrAdd() {
		val valueSet = target as LazyValueSet
		val provider = argument as ValueProvider
		synchronized(valueSet) {
			if (valueSet.values == null) valueSet.pending.add(provider)
			else valueSet.values.add(provider.get())
		}
	}
}
