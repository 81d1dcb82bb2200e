package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Surface
import android.view.View
import android.widget.EditText
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.ViewCampaignFragment
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit
import com.zoho.salesiq.passlock.ui.SetPinFragment
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2
import com.zoho.salesiq.presentation.visitorhistory.fragments.`VisitorHistoryFragmentV2$setupVisitorsRecyclerView$2`
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSource

// Runs one of several posted actions, selected by [type], on [target] with [argument].
/**
 * The kinds of the merged class TaskRunnable4 that no file of the start set constructs; any other kind is
 * TaskRunnable4's.
class TaskRunnable4Rest(
                             val type: Int,
                             val target: Any?,
                             val argument: Any?) :
    Runnable {
    /**
     * Each branch casts target and argument to the types it expects, so a mismatched pair throws
     * ClassCastException when run.
     */
    override fun run() {
        when(type) {
            0 -> {
                val application = target as SalesIQApplication
                val oauthSdk = argument as IAMOAuth2SDK
                SalesIQApplication.runScopeEnhancement(application, oauthSdk)

            }

            1 -> {
                val fragment = target as SetPinFragment
                val otp = argument as EditText
                SetPinFragment.showKeyboardFor(fragment, otp)

            }

            2 -> {
                val registration = target as ConsumerRegistration
                val result = argument as DisplayFeaturesInfo
                registration.consumer.accept(result)

            }

            3 -> {
                val owner = target as androidx.fragment.app.e0
                val callback = argument as androidx.fragment.app.d0
                owner.b.remove(callback)
                owner.c.remove(callback)

            }

            // The new surface is made and given to every listener's player before the old texture
            // and surface are released, so no player is left holding a released surface.
            4 -> {
                val holder = target as PlayerSurfaceHolder
                val surfaceTexture = argument as SurfaceTexture

                val oldSurfaceTexture : SurfaceTexture? = holder.surfaceTexture
                val oldSurface : Surface? = holder.surface
                val surface : Surface = Surface(surfaceTexture)
                holder.surfaceTexture = surfaceTexture
                holder.surface = surface
                for (sessionAndConfig in holder.listeners) {
                    sessionAndConfig.player.setVideoSurface(surface)
                }

                // Clear up
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }

            }

            // Same swap order as the player branch, applied to each listener's engine.
            5 -> {
                val holder = target as EngineSurfaceHolder
                val surfaceTexture = argument as SurfaceTexture

                val oldSurfaceTexture : SurfaceTexture? = holder.surfaceTexture
                val oldSurface : Surface? = holder.surface
                val surface : Surface = Surface(surfaceTexture)
                holder.surfaceTexture = surfaceTexture
                holder.surface = surface
                for (sessionAndConfig in holder.listeners) {
                    sessionAndConfig.engine.setVideoSurface(surface)
                }

                // Clear up
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }

            }

            6 -> {
                // The consumer is read from the reference only when this runs, so the one set at
                // that moment receives the event; an empty reference fails the cast.
                val request = target as PendingRequest
                ((argument as AtomicReference<*>).get() as EventConsumer).accept(PendingRequestEvent(request))

            }

            7 -> {
                val host = target as ListenerHost
                val listener = argument as StateListener
                host.listeners.remove(listener)

            }

            8 -> {
                val dispatcher = target as CaptureCallbackDispatcher
                val exception = argument as CaptureFailure
                val callback = dispatcher.callback

                // Throws IllegalStateException when no callback is set, unlike the bitmap branch,
                // which skips silently.
                check(callback != null) { "One and only one callback is allowed." }

                callback.onError(exception)

            }

            9 -> {
                val dispatcher = target as CaptureCallbackDispatcher
                val bitmap = argument as Bitmap

                dispatcher.callback?.onPostviewBitmapAvailable(bitmap)

            }

            10 -> {
                val dispatcher = target as CaptureCallbackDispatcher
                val outputFileResults = argument as ImageCaptureOutputResult

                val callback = dispatcher.callback
                // Either null throws NullPointerException before onImageSaved is reached.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(outputFileResults)
                callback!!.onImageSaved(outputFileResults)

            }

            11 -> {
                val tracker = target as ItemListTracker
                val workSpecId = argument as ItemList2

                val current = tracker.activeList
                // Compared by identity, so the active list and data are cleared only when this
                // exact list instance is active.
                if (current != null && current === workSpecId) {
                    tracker.activeList = null
                    tracker.activeData = null
                }
                // The pending task is cancelled whichever list was passed.
                val cancellable = tracker.pendingTask
                if (cancellable != null) {
                    cancellable.cancel()
                    tracker.pendingTask = null
                }

            }

            12 -> {
                val holder = target as ConnectionHolder
                val connection = argument as Request3
                (holder.observer as ConnectionObserver).notifyRequest(connection, 3)
            }

            13 -> {
                val task = target as Runnable
                val lock = argument as TaskLock

                // The lock is released even when the task throws, and the exception still
                // propagates.
                try {
                    task.run()
                } finally {
                    lock.release()
                }

            }

            14 -> {
                val session = target as RecordingSession

                // A handle other than the active surface is ignored, so a stale close does not end
                // the session.
                if ((argument as SurfaceHandle) === session.activeSurface) {
                    session.onSurfaceClosed()
                }

            }

            15 -> {
                val capture = target as PendingCapture
                val session: CaptureSessionBase = argument as CaptureSession

                (session.lock.pendingItems as ArrayList<Any?>).remove(capture)
                // The capture is dropped from both the lock's pending items and the session's
                // captures so neither keeps it.
                session.captures.remove(capture)

            }

            16 -> {
                val output = target as SurfaceTarget
                val targetSurface = argument as Surface

                output.surfaceConsumer.setSurface(targetSurface)
            }

            17 -> {
                VideoFileRenderer.a(target as VideoFileRenderer, argument as VideoFrame)

            }

            18 -> {
                VideoFileRenderer.c(target as VideoFileRenderer, argument as CountDownLatch)

            }

            19 -> {
                val dispatcher = target as PlayerListenerDispatcher
                val videoSize = argument as VideoDimensions

                val listener : Player4Listener = dispatcher.listener
                val sdkInt = TimeFormatUtil.sdkInt
                val player = listener.player
                // The size is stored on the player before analytics and listeners are told, so
                // they read the new value.
                player.videoSize = videoSize
                player.analytics.onVideoSizeChanged(videoSize)
                for (playerListener in player.listeners) {
                    playerListener.onVideoSizeChanged(videoSize)
                }

            }

            20 -> {
                val dispatcher = target as EngineListenerDispatcher
                val deviceInfo = argument as DeviceDetails

                val listener = dispatcher.listener
                val sdkInt = AndroidUtils.sdkInt
                val engine = listener.engine
                engine.deviceInfo = deviceInfo
                engine.listeners.sendEvent(25, DeviceInfoEvent(deviceInfo))

            }

            21 -> {
                val dispatcher = target as PlayerListenerDispatcher
                val message = argument as String

                val listener = dispatcher.listener
                val sdkInt = TimeFormatUtil.sdkInt
                val collector = listener.player.analytics
                val eventContext = collector.currentEventContext()

                collector.sendEvent(eventContext, 0x400, StringEventTask(eventContext, message, 1))

            }

            22 -> {
                val dispatcher = target as PlayerListenerDispatcher
                val error = argument as Exception

                val listener = dispatcher.listener
                val sdkInt = TimeFormatUtil.sdkInt
                val collector = listener.player.analytics
                val eventContext = collector.currentEventContext()
                collector.sendEvent(eventContext,
                    0x40e,
                    ExceptionEventTask(eventContext, error, 2))

            }

            23 -> {
                val dispatcher = target as EngineListenerDispatcher
                val counters = argument as CounterSnapshot

                // Taking and releasing the counters' monitor waits for any thread holding it
                // before the snapshot is sent.
                synchronized(counters) {}

                val listener = dispatcher.listener
                val sdkInt = AndroidUtils.sdkInt
                val collector = listener.engine.eventCollector
                val eventContext = collector.createContext(collector.periodTracker.readingPeriod as MediaPeriodKey)
                collector.sendEvent(
                    eventContext,
                    0x3fc,
                    EventTask(26, eventContext, counters)
                )
            }

            24 -> {
                VideoSource.c(target as VideoSource, argument as VideoFrame)

            }

            25 -> {
                ViewCampaignFragment.runPostedAction(target as ViewCampaignFragment, argument as ViewCampaignFragment)

            }

            26 -> {
                val tagger = target as ViewTagger
                val views = argument as Array<View>

                // A key of -1 turns that tag off. The timestamp is written before the clear, so if
                // both keys are equal the tag ends up null.
                if (tagger.timestampTagKey != -1) {
                    for (view in views) {
                        view.setTag(tagger.timestampTagKey, System.nanoTime())
                    }
                }
                if (tagger.clearTagKey != -1) {
                    for (view in views) {
                        view.setTag(tagger.clearTagKey, null)
                    }
                }

            }

            27 -> {
                `VisitorHistoryFragmentV2$setupVisitorsRecyclerView$2`.runPostedAction(
                    target as VisitorHistoryFragmentV2,
                    argument as `VisitorHistoryFragmentV2$setupVisitorsRecyclerView$2`
                )

            }

            28 -> {
                val holder = target as CompanyInfoViewHolder
                val company = argument as Clearbit.Company

                val binding = holder.binding
                // Example: if line five ends at index 300 and the suffix is 20 characters, 277
                // characters are kept, then "..." and the suffix; a short cut keeps none.
                if (binding.companyDesc.lineCount > 5) {
                    // Trim the description to five lines and append a clickable suffix
                    runCatching {
                        val lineVisibleEnd = binding.companyDesc.layout.getLineVisibleEnd(4)
                        binding.companyDesc.maxLines = 5
                        binding.companyDesc.movementMethod = LinkMovementMethod.getInstance()
                        val linkText = holder.itemView.context.getString(2132083194)
                        val suffix = holder.itemView.context.resources.getString(2132083187) + linkText
                        val trimmed = company.description.substring(0, (lineVisibleEnd - suffix.length - 3).coerceAtLeast(0))
                        val fullText = trimmed + "..." + suffix
                        val spannable = SpannableString(fullText)
                        val start = TextIndexing.findIndex(linkText, fullText, 6)
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor(ThemeProvider.current.getThemeColor())),
                            start,
                            linkText.length + start,
                            33
                        )
                        // The colour span and the click span cover the same range, the link text
                        // inside the suffix.
                        spannable.setSpan(DescriptionClickSpan(holder, company), start, linkText.length + start, 33)
                        binding.companyDesc.text = spannable
                    }
                }

            }

            else -> TaskRunnable4(type, target, argument).run()
        }
    }
}
