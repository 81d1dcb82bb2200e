/*
 * Implements many single-method listener and callback interfaces in one class and forwards each
 * callback to the target object it holds. Callbacks shared by several interfaces, such as accept,
 * execute, onComplete, attachCompleter and updateRefreshRate, also switch on kind to decide how
 * target is cast. The target and kind given to the constructor must therefore match the interface
 * under which the instance is registered, or the cast fails when the callback fires. The execute
 * branches run SQLite reads and deletes on an EventSqlStore inside transactions, and
 * attachCompleter stores a future completer on its target.
 */
package unnamed

import com.zoho.salesiq.util.ConnectionUtil
import android.content.Intent
import android.util.Log
import android.view.Display
import android.view.View
import com.google.android.gms.tasks.Task
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.fragments.WidgetCalenderDialogFragement
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.VisitorChatInfoFragment
import com.zoho.salesiq.VisitorHistoryCampaignFragment
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.presentation.whatsappTemplate.WhatsappUpdateTemplateFragment
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXTask
import com.zoho.wms.common.pex.PEXTaskTypes
import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoSource

/**
 * Unified facade wrapping multiple external callback mechanisms
 * into a single funnel point that delegates to the target method reference.
 */
class DispatchingCallback2(val target: Any, val kind: Int) :
    CompletionListener, FutureResolver, TriggerCallback, CriticalSection, InsetsListener,
    EventListener.Factory, VideoSink, SuccessListener, FailureListener,
    ValueConsumer, CampaignItemListener, ContractCallback, ZoneSelectionHandler, TextCallback,
    DisplayCallback, ImageAvailableListener {

    /**
     * Keeps the session as target under kind 12, so attachCompleter takes its CaptureSessionHolder
     * branch; the owner is not stored.
     */
    constructor(owner: VideoCaptureOwner, session: CaptureSessionHolder) : this(session, 12)

    override fun onItemSelected(i: Int, current: Hashtable<Any?, Any?>) {
        val b = target as VisitorHistoryCampaignFragment
        VisitorHistoryCampaignFragment.onCampaignItemClicked(b, i, current)
    }

    override fun onImageAvailable(image: ImageReaderHandle) {
        val b = target as ZslController
        // acquireLatestImage can throw IllegalStateException, which is logged instead of
        // propagating out of the listener. A null image is skipped, so only real frames reach the
        // queue.
        try {
            val latest = image.acquireLatestImage()
            if (latest != null) {
                b.imageQueue.enqueue(latest)
            }
        } catch (e: IllegalStateException) {
            CameraLogger.logError(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = " + e.message
            )
        }
    }

    override fun accept(paramT: Any?) {
        // Kind 1 appends the value to a list builder; every other kind treats the value as a
        // nullable Long for the visitor info fragment.
        when (kind) {
            1 -> {
                val b = target as ImmutableListBuilder
                b.add(paramT as ListEntry)
            }
            else -> {
                val b = target as VisitorChatInfoFragment
                VisitorChatInfoFragment.onVisitorInfoUpdated(b, paramT as Long?)
            }
        }
    }

    override fun onText(method: String) {
        val b = target as TrackWrapper
        b.markDisposed()
    }

    /**
     * The broadcast always carries the message, has_to_wait and intelligent-trigger extras, while
     * the bot id and name are added only when present. The waiting chat is cleared only after the
     * broadcast is sent. A null application makes the !! throw before anything is sent.
     */
    override fun onTriggered() {
        val b = target as WaitingChatDetails
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "triggered_chat")
        intent.putExtra("has_to_wait", true)
        if (b.attenderId != null) {
            intent.putExtra("bot_id", b.attenderId)
        }
        if (b.attenderName != null) {
            intent.putExtra("bot_name", b.attenderName)
        }
        intent.putExtra("is_intelligent_trigger", b.isIntelligentTrigger)
        val application = MobilistenInitProvider.application()
        LocalBroadcaster.getInstance(application!!).send(intent)
        PendingTriggerHolder.setWaitingChat(null)
    }

    override fun create(call: Call): EventListener {
        // Builds one event listener for each OkHttp call by passing the wrapped listener together
        // with the call.
        return Util.a(target as EventListener, call)
    }

    /**
     * Derives the vsync duration and offset from the display refresh rate.
     */
    fun updateRefreshRate(display: Display?) {
        // Both branches compute the same values and differ only in how the warning is logged. At
        // 60 Hz the duration is 1e9 / 60 truncated to 16666666 ns, and the offset is 80% of that,
        // 13333332 ns. Without a display, both fields get the same large negative constant.
        when (kind) {
            13 -> {
                val b = target as FrameReleaseHelper

                if (display != null) {
                    b.vsyncDurationNs = (1_000_000_000.0 / display.refreshRate).toLong()
                    b.vsyncOffsetNs = b.vsyncDurationNs * 80L / 100L
                } else {
                    Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
                    b.vsyncDurationNs = -9223372036854775807L
                    b.vsyncOffsetNs = -9223372036854775807L
                }
            }
            else -> {
                val b = target as FrameReleaseHelper

                if (display != null) {
                    b.vsyncDurationNs = (1_000_000_000.0 / display.refreshRate).toLong()
                    b.vsyncOffsetNs = b.vsyncDurationNs * 80L / 100L
                } else {
                    ComposeHelpers.logWarning("VideoFrameReleaseHelper", "Unable to query display refresh rate")
                    b.vsyncDurationNs = -9223372036854775807L
                    b.vsyncOffsetNs = -9223372036854775807L
                }
            }
        }
    }

    override fun onResult(result: Any?) {
        val b = target as WhatsappUpdateTemplateFragment
        WhatsappUpdateTemplateFragment.onLauncherResult(b, result as ActivityResultData)
    }

    override fun execute(): Any? {
        val a = this.kind
        val b = this.target

        // Each kind runs a different store operation, and the value returned depends on the
        // branch: dropped-event metrics, a deleted row count, or null.
        when (a) {
            7 -> {
                val e = b as MetricsStore
                val xi = e as EventSqlStore

                val ij = ClientMetricsData.DEFAULT_VALUE
                val operationId1 = ImageViewerBinding()
                operationId1.window = null
                operationId1.entries = ArrayList<Any>()
                operationId1.summary = null
                operationId1.namespace = ""
                val b = HashMap<Any?, Any?>()
                val g = xi.getDatabase()
                // The query and its mapping run inside a transaction that is marked successful
                // only after tryWithCursor returns; endTransaction in finally ends it on both
                // paths.
                g.beginTransaction()
                try {
                    val eventCounts = EventSqlStore.tryWithCursor(
                        g.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf()
                        ),
                        DroppedEventMapper(xi, 12, b, operationId1)
                    ) as ClientMetricsData
                    g.setTransactionSuccessful()
                    return eventCounts
                } finally {
                    g.endTransaction()
                }
            }
            8 -> {
                val l2 = b as ExpiredEventStore
                val l = l2 as EventSqlStore
                // The cutoff is the clock time minus the maximum event age. For example, a time of
                // 1,000,000 ms and a maximum age of 600,000 ms delete events stamped before
                // 400,000.
                val time = l.clock.getTime() - (l.config as StoreConfig).maxEventAgeMs

                val g2 = l.getDatabase()
                g2.beginTransaction()
                try {
                    val whereArgs = arrayOf(time.toString())
                    val cursor = g2.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        whereArgs
                    )
                    // Old events are counted per transport and recorded as dropped with
                    // MESSAGE_TOO_OLD before the delete, all within one transaction, so the
                    // recorded counts cover the same rows the delete removes.
                    try {
                        val encoding = EventSqlStore.DEFAULT_ENCODING
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val name = cursor.getString(1)
                            l.recordDropped(count, DropReason.MESSAGE_TOO_OLD, name)
                        }
                    } finally {
                        cursor.close()
                    }
                    val q = g2.delete(
                        "events", "timestamp_ms < ?",
                        whereArgs
                    )
                    g2.setTransactionSuccessful()
                    // Returns the number of rows removed by the delete.
                    return q
                } finally {
                    g2.endTransaction()
                }
            }
            9 -> {
                val k = b as StoreRunner
                val l = k.store as EventSqlStore
                val invoke = SwitchCallbackAdapter(l, 22)
                // The work itself happens inside inTransaction through a SwitchCallbackAdapter of
                // kind 22; this branch always returns null.
                l.inTransaction(invoke)
                return null
            }
            else -> {
                val f = b as UploadRescheduleTask
                val l = f.store as EventSqlStore
                val g = l.getDatabase()
                g.beginTransaction()
                val list: List<*>
                try {
                    val encoding = EventSqlStore.DEFAULT_ENCODING
                    val selectionArgs = arrayOf<String>()
                    // Only transport contexts that still have at least one event are selected, and
                    // distinct keeps each context once.
                    val contextCursor = g.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        selectionArgs
                    )
                    val moduleResources = CallbackDispatcher3Rest(3)
                    val wrappers = EventSqlStore.tryWithCursor(contextCursor, moduleResources) as List<*>
                    g.setTransactionSuccessful()
                    list = wrappers
                } finally {
                    g.endTransaction()
                }

                // Uploads are scheduled only after the transaction has ended, so the scheduler
                // runs outside the database transaction.
                for (element in list) {
                    val context = element as TransportContextEntry
                    val u = f.scheduler as UploadScheduler
                    u.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    override fun onZoneSelected(state: Map<*, *>) {
        val b2 = target as ActionClickListener2
        val b = b2.fragment as WidgetCalenderDialogFragement
        b.selectedZone = state

        // The zone label is the gmt value and the name joined by one space, and the whole selected
        // map is also kept on the fragment.
        val s1 = LiveChatUtil.getString(state["gmt"])
        val s2 = LiveChatUtil.getString(state["name"])
        val str3 = "$s1 $s2"
        b.zoneLabel.text = str3
    }

    override fun onApplyWindowInsets(v: View, insets: BinderContext): BinderContext {
        val l = target as InsetsDispatcher
        val state = l.listeners
        val a2 = insets.impl
        // Each inset is the larger of the two inset types read, once with visibility taken into
        // account and once ignoring it.
        val systemWindowInset = InsetValues.max(a2.insetsOf(519), a2.insetsOf(64))
        val navigationBarInset = InsetValues.max(
            a2.insetsIgnoringVisibility(519),
            a2.insetsIgnoringVisibility(64)
        )

        // The cached insets are updated only when either value changed; listener groups are then
        // visited from the last to the first.
        if (systemWindowInset != l.visibleInsets || navigationBarInset != l.stableInsets) {
            l.visibleInsets = systemWindowInset
            l.stableInsets = navigationBarInset
            for (i in state.size - 1 downTo 0) {
                val a = (state[i] as InsetsCallbackGroup).callbacks
                val j = a.size - 1
                if (j >= 0) {
                    throw StringFormatter.elementError(a, j)
                }
            }
        }
        return insets
    }

    override fun onComplete(task: Task<*>) {
        // Kind 19 releases the wake intent, kind 22 completes the result with null, and any other
        // kind cancels the scheduled future without interrupting it if it is running.
        when (kind) {
            19 -> {
                val b = target as Intent
                WakeIntentHelper.release(b)
            }
            22 -> {
                val j = target as ResultHolder
                j.result.complete(null)
            }
            else -> {
                val future = target as ScheduledFuture<*>
                future.cancel(false)
            }
        }
    }

    override fun onFrame(frame: VideoFrame) {
        VideoSource.b(target as VideoSource, frame)
    }

    override fun onSuccess(result: Any?) {
        val b = target as PexConnectionManager
        val p = result as String?

        val z1 = SalesIQApplication.getSharedPref()
        val gcmid = z1.getString("insgcmregisterid", null)
        val editor = z1.edit()

        // The token is saved only when it differs, ignoring case, from the stored one and is not
        // blank after trimming spaces and control characters. commit writes it synchronously.
        if (gcmid == null || !gcmid.equals(p, ignoreCase = true)) {
            if (p != null && p.trim { it <= ' ' }.isNotEmpty()) {
                editor.putString("insgcmregisterid", p)
                editor.commit()
            }
        }

        // Registration with the push service depends only on whether push details exist for the
        // token, not on whether the token was saved above.
        val details = PushNotificationServiceProviderUtil.getDetailsForPush(p)
        if (details != null) {
            val info = "PEX Register called | status: ${ConnectionUtil.getInstance().status.toString()} " +
                    "deviceinfo: ${HttpDataWraper.getString(details)}"
            AppUtils.logPexDebug(info)

            val properties = Hashtable<String, Any?>()
            properties["deviceInfo"] = details
            val task = PEXTask(PEXTaskTypes.REGISTER_UNS, properties)
            val responseHandler = PexResponseHandler(2)
            task.setHandler(responseHandler)

            // Failures while sending the registration task are logged at SEVERE and not rethrown,
            // so onSuccess always returns normally.
            try {
                val mainHandler = MdmHeaders.current()
                ConnectionRegistry.send(mainHandler, task)
            } catch (e: PEXException) {
                val s = Log.getStackTraceString(e)
                Logger.getGlobal().log(Level.SEVERE, s)
            } catch (e: WMSCommunicationException) {
                val s = Log.getStackTraceString(e)
                Logger.getGlobal().log(Level.SEVERE, s)
            }
        }
    }

    override fun attachCompleter(obj: FutureCompleter): Any? {
        val g = this.kind
        val b = this.target

        // Each branch stores the completer on its target and returns a label string that
        // identifies the pending future.
        when (g) {
            2 -> {
                val c = b as SettableFutureHolder
                c.completer = obj
                val a = "SettableFuture hashCode: " + c.hashCode()
                return a
            }
            3 -> {
                val b2 = b as SurfaceOutputHandle
                b2.closeCompleter = obj
                return "SurfaceOutputImpl close future complete"
            }
            5 -> {
                val b1 = b as TextureViewHandle
                b1.nextFrameCompleter.set(obj)
                return "textureViewImpl_waitForNextFrame"
            }
            else -> {
                val b3 = b as CaptureSessionHolder
                val cCameraStreamUpdateKey = "androidx.camera.video.VideoCapture.streamUpdate"
                val cameraStreamUpdateTag = obj.hashCode()
                // The session builder is tagged with the completer's hash under the stream update
                // key before the capture callback is added.
                val tagBundle8 = b3.sessionBuilder.tagBundle as TagStore
                tagBundle8.tags.put(cCameraStreamUpdateKey, cameraStreamUpdateTag)
                // The same AtomicBoolean is shared by the capture callback and the cancellation
                // listener, which runs on a direct executor.
                val h2 = AtomicBoolean(false)
                val streamInfo = StreamUpdateCallback(h2, obj, b3)
                val executor = HandlerFactory2.directExecutor()
                val callbacks = MultiTaskRunnable2(h2, 25, b3, streamInfo)
                obj.addCancellationListener(callbacks, executor)
                b3.sessionBuilder.addCaptureCallback(streamInfo)

                // For a completer whose hash is 0x1a2b, the label is
                // "androidx.camera.video.VideoCapture.streamUpdate[0x1a2b]".
                val a = String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    obj.hashCode()
                )
                return a
            }
        }
    }
}
