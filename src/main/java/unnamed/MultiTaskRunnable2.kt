/*
 * Runs one of twenty-eight numbered actions, or a zoom action for any other `type`, using the
 * three values fixed at construction. Each branch casts `target`, `payload` and `payload2` to the
 * types it expects and passes them to one operation: chat image and size updates, MapLibre offline
 * callbacks, pre-chat form building, worker completion, recorder and preview surface handling,
 * video frame writing, event dispatch, or zoom. The instance holds no other state. A `type` paired
 * with the wrong payloads fails only when `run()` executes, as a ClassCastException in that
 * branch's casts.
 */
package unnamed

import android.os.Handler
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.StartUserChatFragment
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.`OfflineManager$createOfflineRegion$1`
import org.maplibre.android.offline.`OfflineManager$getOfflineRegion$1`
import org.maplibre.android.offline.`OfflineManager$listOfflineRegions$1`
import org.maplibre.android.offline.`OfflineManager$mergeOfflineDatabaseFiles$1`
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.`OfflineRegion$delete$1`
import org.maplibre.android.offline.`OfflineRegion$getStatus$1`
import org.maplibre.android.offline.`OfflineRegion$invalidate$1`
import org.maplibre.android.offline.`OfflineRegion$updateMetadata$1`
import org.maplibre.android.offline.OfflineRegionStatus
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

/**
 * Generic task runner that switches on `type` to perform one of many actions.
 */
class MultiTaskRunnable2(
    @JvmField val target: Any?,
    @JvmField val type: Int,
    @JvmField val payload: Any?,
    @JvmField val payload2: Any?
) : Runnable {

    /**
     * The branch is chosen only by the numeric `type`. Any value outside 0..27, negatives
     * included, goes to `runZoom`, whose casts then throw unless `target` really is a ZoomControl.
     */
    override fun run() {
        when (type) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            6 -> run6()
            7 -> run7()
            8 -> run8()
            9 -> run9()
            10 -> run10()
            11 -> run11()
            12 -> run12()
            13 -> run13()
            14 -> run14()
            15 -> run15()
            16 -> run16()
            17 -> run17()
            18 -> run18()
            19 -> run19()
            20 -> run20()
            21 -> run21()
            22 -> run22()
            23 -> run23()
            24 -> run24()
            25 -> run25()
            26 -> run26()
            27 -> run27()
            else -> runZoom()
        }
    }

    // 0: reports an error with its code and result to the capture sink
    private fun run0() {
        // `payload` must be a Pair whose first value is an Int code and whose second is a
        // MeteringResult. Otherwise a cast throws before `onError` is reached.
        val wrapper = target as ConfigOwner
        val errDetails = payload as Pair<*, *>
        val exception = payload2 as Exception
        val holder = wrapper.sessionHolder as SessionHolder
        val sink = holder.captureSink as CaptureSink
        sink.onError(errDetails.first as Int, errDetails.second as MeteringResult, exception)
    }

    // 1: image request callback for chat message
    private fun run1() {
        val chatHolder = target as ChatMessageHolder
        val message = payload as Message
        val imageFile = payload2 as Ref.ObjectRef<*>
        val thumbnail: RelativeLayout = chatHolder.thumbnailContainer
        val imageView: ImageView = chatHolder.imageView
        // The image view is shown and the progress view hidden before the load is requested,
        // whatever the load's outcome.
        imageView.visibility = View.VISIBLE
        ViewUtils.hide(chatHolder.progressView)
        // Adjust thumbnail container visibility by message type
        if (message.messageType == Message.f.Image) {
            ViewUtils.hide(thumbnail)
        } else {
            ViewUtils.show(thumbnail)
        }

        // The file is read from the ObjectRef at run time, so this uses whatever the ref holds
        // when the runnable executes. A null or non-File element makes the cast throw.
        val f = imageFile.element as File
        val localPath = f.absolutePath

        // The same file is passed as the source and, as `localPath`, as a path argument. The
        // literal flags and numbers are passed through unchanged, and `ImageLoadCallback` with 3
        // receives the outcome for this holder.
        ChatImageLoader.loadImage(
            imageView,
            f, null,
            false,
            false,
            ImageLoadCallback(chatHolder, 3),
            null,
            null,
            localPath,
            10.0f,
            3292
        )
    }

    // 2: resets the local file size of the message
    private fun run2() {
        val chatHolder = target as ChatMessageHolder
        val size = payload as Ref.LongRef
        val message = payload2 as Message

        ViewUtils.show(chatHolder.thumbnailContainer)
        // Zeroing the shared LongRef lets whoever holds the same ref read 0 after this runs.
        size.element = 0L
        val actions = chatHolder.actions
        // Without an `actions` object on the holder, nothing is persisted; only the ref and the
        // thumbnail change. A non-ChatFragment `actions` throws on the cast.
        if (actions != null) {
            val fragment = actions as ChatFragment
            val extras = message.extras
            // `orZero` maps missing extras or a missing size to 0, so only a stored positive size
            // triggers an update. For example, 2048 leads to an update with 0, while null or 0
            // leaves the view model untouched.
            if (NumberUtils.orZero(extras?.localFileSize) > 0) {
                // Clear localFileSize in message extras
                val viewModel: ChatViewModel = fragment.G()
                // `copy` keeps every other extras field and replaces only `localFileSize`.
                val updatedExtras = message.extras?.let {
                    it.copy(localFileSize = 0L)
                }
                viewModel.updateMessageExtras(message.id, updatedExtras)
            }
        }
    }

    // 3..15: OfflineManager and OfflineRegion callbacks
    private fun run3() {
        // Each offline branch only unpacks its three values and forwards them to a static method
        // of the matching MapLibre callback class. The argument order varies: `run15` takes
        // metadata in `payload` and the callback in `payload2`, the reverse of the others.
        val manager = target as OfflineManager
        val callback = payload as OfflineManager.CreateOfflineRegionCallback
        val error = payload2 as String
        `OfflineManager$createOfflineRegion$1`.a(manager, callback, error)
    }

    private fun run4() {
        val manager = target as OfflineManager
        val callback = payload as OfflineManager.CreateOfflineRegionCallback
        val region = payload2 as OfflineRegion
        `OfflineManager$createOfflineRegion$1`.b(manager, callback, region)
    }

    private fun run5() {
        val manager = target as OfflineManager
        val callback = payload as OfflineManager.GetOfflineRegionCallback
        val region = payload2 as OfflineRegion
        `OfflineManager$getOfflineRegion$1`.a(manager, callback, region)
    }

    private fun run6() {
        val manager = target as OfflineManager
        val callback = payload as OfflineManager.GetOfflineRegionCallback
        val error = payload2 as String
        `OfflineManager$getOfflineRegion$1`.c(manager, callback, error)
    }

    private fun run7() {
        val manager = target as OfflineManager
        val callback = payload as OfflineManager.ListOfflineRegionsCallback
        val regions = payload2 as Array<OfflineRegion>
        `OfflineManager$listOfflineRegions$1`.a(manager, callback, regions)
    }

    private fun run8() {
        val manager = target as OfflineManager
        val callback = payload as OfflineManager.ListOfflineRegionsCallback
        val error = payload2 as String
        `OfflineManager$listOfflineRegions$1`.b(manager, callback, error)
    }

    private fun run9() {
        // The method letters are not consistent across callback classes: the merge error path
        // calls `b`, but the create error path calls `a`. Match branches by payload types, not by
        // letter.
        val manager = target as OfflineManager
        val callback = payload as OfflineManager.MergeOfflineRegionsCallback
        val error = payload2 as String
        `OfflineManager$mergeOfflineDatabaseFiles$1`.b(manager, callback, error)
    }

    private fun run10() {
        val manager = target as OfflineManager
        val callback = payload as OfflineManager.MergeOfflineRegionsCallback
        val regions = payload2 as Array<OfflineRegion>
        `OfflineManager$mergeOfflineDatabaseFiles$1`.a(manager, callback, regions)
    }

    private fun run11() {
        val region = target as OfflineRegion
        val callback = payload as OfflineRegion.OfflineRegionDeleteCallback
        val error = payload2 as String
        `OfflineRegion$delete$1`.b(region, callback, error)
    }

    private fun run12() {
        val region = target as OfflineRegion
        val callback = payload as OfflineRegion.OfflineRegionStatusCallback
        val error = payload2 as String
        `OfflineRegion$getStatus$1`.a(region, callback, error)
    }

    private fun run13() {
        val region = target as OfflineRegion
        val callback = payload as OfflineRegion.OfflineRegionStatusCallback
        val status = payload2 as OfflineRegionStatus
        `OfflineRegion$getStatus$1`.b(region, callback, status)
    }

    private fun run14() {
        val region = target as OfflineRegion
        val callback = payload as OfflineRegion.OfflineRegionInvalidateCallback
        val error = payload2 as String
        `OfflineRegion$invalidate$1`.a(region, callback, error)
    }

    private fun run15() {
        val region = target as OfflineRegion
        val metadata = payload as ByteArray
        val callback = payload2 as OfflineRegion.OfflineRegionUpdateMetadataCallback
        `OfflineRegion$updateMetadata$1`.a(region, metadata, callback)
    }

    // 16: Chat form flow
    private fun run16() {
        // If the status check fails, forms are re-synced asynchronously and nothing else happens
        // here. Otherwise the status form is scanned into an ordered field list, and the list and
        // a click listener are handed to the fragment, the list via its handler.
        val fragment = target as PrechatFormFragment
        val department = payload as Channel.Department?
        val error = payload2 as String?
        var areAllFieldsHidden = true
        val handler: Handler = fragment.v
        // Falls back to the application when the fragment has no context, so the resource lookup
        // still works.
        val context = fragment.context ?: MobilistenInitProvider.application()
        // When true, a Campaign field is listed in scan order; when false, it is appended after
        // the Message field.
        val isVisitorDetailsVisible = context.resources.getBoolean(R.bool.zsiq_obey_form_field_order_newsletter_subscription)

        // With a department, the status comes from `fragment.p` given that department's
        // `isOnline`, where null counts as false. Without one, the fragment's stored `t` value is
        // used.
        val chatStatus: ChatStatus = if (department != null) {
            fragment.p(department.isOnline == true)
        } else {
            fragment.t
        }

        // On this path no fields are built. The sync uses Call or Chat according to `fragment.s`,
        // and `ChatFormCallback` receives the same department and error.
        if (!ChatDataProvider.isFeatureEnabled(chatStatus)) {
            val chatType = if (fragment.s) ChatType.Call else ChatType.Chat
            fragment.w.syncFormsForAppStatusChangeAsync(chatType, chatStatus, ChatFormCallback(fragment, department, error))
        } else {
            val formToDisplay: Form? = ChatDataProvider.getFormForStatus(chatStatus)
            // Pairs of field kind and form message, in display order. The Message and ChatConsent
            // kinds carry null.
            val visibleFields = ArrayList<kotlin.Pair<PrechatFormFragment.a, Form.Message?>>()
            if (formToDisplay != null) {
                val formMessages = formToDisplay.messages
                var userNameFieldIsAvailable: kotlin.Pair<PrechatFormFragment.a, Form.Message?>? = null
                var isDepartmentsRequired = false
                if (formMessages != null) {
                    for (message in formMessages) {
                        // A message with an input card is handled here and then skipped with
                        // `continue`, so it is never also treated as a routing message. A card
                        // with a null type is skipped without changing any flag.
                        if (message.meta != null && message.meta!!.inputCard != null) {
                            val type = message.meta!!.inputCard!!.type
                            if (type != null) {
                                when (type) {
                                    // Name, email and phone messages are also stored on the
                                    // fragment's `g`, `h` and `i` fields before being listed.
                                    Form.Message.Meta.InputCard.a.VisitorName -> {
                                        fragment.g = message
                                        visibleFields.add(kotlin.Pair(PrechatFormFragment.a.Name, message))
                                    }
                                    Form.Message.Meta.InputCard.a.VisitorEmail -> {
                                        fragment.h = message
                                        visibleFields.add(kotlin.Pair(PrechatFormFragment.a.Email, message))
                                    }
                                    Form.Message.Meta.InputCard.a.VisitorPhone -> {
                                        fragment.i = message
                                        visibleFields.add(kotlin.Pair(PrechatFormFragment.a.Phone, message))
                                    }
                                    // The campaign pair is always remembered but listed here only
                                    // when the resource flag is true.
                                    Form.Message.Meta.InputCard.a.Campaign -> {
                                        userNameFieldIsAvailable = kotlin.Pair(PrechatFormFragment.a.Campaign, message)
                                        if (isVisitorDetailsVisible) {
                                            visibleFields.add(kotlin.Pair(PrechatFormFragment.a.Campaign, message))
                                        }
                                    }
                                    else -> {
                                        // other field types are skipped
                                        continue
                                    }
                                }
                                // Reached only for the four known kinds; unknown kinds hit
                                // `continue` first and leave `areAllFieldsHidden` unchanged.
                                areAllFieldsHidden = false
                            }
                            continue
                        }
                        // A message with suggestions drives department routing, and `list` holds
                        // the candidate departments.
                        if (message.meta?.suggestions != null) {
                            // ROUTING
                            val list = fragment.r(fragment.q(), fragment.q)
                            val chat: SalesIQChat? = fragment.q

                            // If the chat already names a department, the case-insensitively
                            // matching entry is selected and no picker is shown. If several match,
                            // the last one wins; if none match, `fragment.p` keeps its value.
                            if (chat != null && chat.departmentName != null) {
                                for (i in list.indices) {
                                    val dept = list[i] as Channel.Department
                                    if (fragment.q!!.departmentName.equals(dept.name, ignoreCase = true)) {
                                        fragment.p = dept
                                    }
                                }
                            } else {
                                // With no named department, more than one choice adds a Department
                                // picker, exactly one is selected silently, and zero selects
                                // nothing. For example, 3 departments add a field, while 1 is
                                // assigned to `fragment.p`.
                                if (list.size > 1) {
                                    visibleFields.add(kotlin.Pair(PrechatFormFragment.a.Department, message))
                                    isDepartmentsRequired = true
                                    areAllFieldsHidden = false
                                    continue
                                }
                                if (list.size == 1) {
                                    fragment.p = list[0] as Channel.Department
                                }
                            }
                            // Also set for routing messages that show no picker, so the default
                            // selection further down is skipped once any routing message was seen.
                            isDepartmentsRequired = true
                        }
                    }
                }

                // MESSAGES
                val isCall = fragment.s
                // The Message field is added only when the open chat has no stored message yet, or
                // when there is no chat, it is not a call and no error was passed. A call never
                // gets it.
                run {
                    val chat: SalesIQChat? = fragment.q
                    if (!isCall && chat != null) {
                        val chatId = chat.convID
                        // `runBlocking` on the io dispatcher blocks the current thread until the
                        // loader returns.
                        if ((ChatMessageUtils.runBlocking(CoroutineDispatchers.io, ChatMessageLoader(chatId, null)) as Message?) != null) {
                            return@run
                        }
                    } else if (isCall || error != null) {
                        return@run
                    }
                    visibleFields.add(kotlin.Pair(PrechatFormFragment.a.Message, null))
                    areAllFieldsHidden = false
                }

                // When the resource flag is false, the remembered campaign field goes after the
                // Message field.
                if (userNameFieldIsAvailable != null && !isVisitorDetailsVisible) {
                    visibleFields.add(userNameFieldIsAvailable!!)
                }

                // The consent field is added whenever consent is required, even if the form has no
                // other fields.
                if (LiveChatUtil.requireChatGDPRConsent()) {
                    visibleFields.add(kotlin.Pair(PrechatFormFragment.a.ChatConsent, null))
                    areAllFieldsHidden = false
                }

                // Without any routing message, the first available department is chosen by
                // default; an empty list leaves `fragment.p` unchanged.
                if (!isDepartmentsRequired) {
                    val chat: SalesIQChat? = fragment.q
                    val list = fragment.r(fragment.q(), chat)
                    if (list.isNotEmpty()) {
                        fragment.p = list[0] as Channel.Department
                    }
                }

                // Only reached when no shown field was added, so any input field, Department,
                // Message or ChatConsent prevents it.
                if (areAllFieldsHidden) {
                    fragment.t()
                }
            } else {
                // no form for status
                var hasMessages = true
                val isCall = fragment.s
                val chat: SalesIQChat? = fragment.q
                if (!isCall && chat != null) {
                    val chatId = chat.convID
                    if ((ChatMessageUtils.runBlocking(CoroutineDispatchers.io, ChatMessageLoader(chatId, null)) as Message?) == null) {
                        hasMessages = false
                    }
                } else if (!isCall && error == null) {
                    hasMessages = false
                }
                if (!hasMessages) {
                    visibleFields.add(kotlin.Pair(PrechatFormFragment.a.Message, null))
                }
                if (hasMessages && ChatDataProvider.isFeatureEnabled(chatStatus)) {
                    // Posted before the field list, so on the same handler it runs ahead of the
                    // list delivery.
                    handler.post(FormRunnable(fragment, 25))
                }
            }

            // Both form branches reach this point, so the listener and the list are always set up
            // once the status check passes. The list reaches the fragment on the handler's thread.
            fragment.c.setOnClickListener(ActionClickListener5Rest(fragment, 2))
            handler.post(CallbackRunnable3(15, fragment, visibleFields))
        }
    }

    // 17: notifies the execution listeners once a worker has finished
    private fun run17() {
        // The finished worker's reschedule result is read, the wrapper is dropped if it is still
        // the registered one, and every listener is notified while the processor lock is held.
        val processor = target as Processor
        val token: Future<*> = payload as FutureResult<*>
        val arg = payload2 as WorkerWrapper
        // Defaults to true, so an interrupted or failed future is reported as needing a
        // reschedule.
        var reschedule = true
        try {
            reschedule = token.get() as Boolean
        } catch (e: InterruptedException) {
            // treat as retry required
        } catch (e: ExecutionException) {
            // treat as retry required
        }

        // Removal and notification happen under the same lock, so no other code holding that lock
        // sees the wrapper removed but listeners not yet told.
        synchronized(processor.lock) {
            val workSpecId = BundleHelper.generationalId(arg.workSpec)
            val workSpecID = workSpecId.workSpecId
            // The identity check keeps a different wrapper, registered under the same id since
            // this one started, from being removed.
            if (processor.getWorkerWrapper(workSpecID) === arg) {
                processor.removeWorkerWrapper(workSpecID)
            }
            AppLogger2.get().debug(Processor.TAG, Processor::class.java.simpleName + " " + workSpecID + " executed; reschedule = " + reschedule)
            // notify listeners
            for (listener in processor.executionListeners as ArrayList<ExecutionListener>) {
                // Listeners get the full generational id, not just the string id.
                listener.onExecuted(workSpecId, reschedule)
            }
        }
    }

    // 18..19: Camera/Recorder session transitions
    private fun run18() {
        // An older request that was never serviced is told no surface will come, so its requester
        // is not left waiting. Then the new request and timebase are stored and configured with
        // `true`.
        val self = target as VideoRecorder
        val newSurface = payload as SurfaceRequestInfo
        val oldSurface = payload2 as TimebaseType
        self.activeSurfaceRequest?.takeIf { !it.isServiced() }?.let { it.willNotProvideSurface() }
        self.activeSurfaceRequest = newSurface
        self.activeTimebase = oldSurface
        self.configureSurface(newSurface, oldSurface, true)
    }

    private fun run19() {
        // An already serviced request, or a session already holding this request, only logs a
        // warning. Otherwise a new encoder session is built, configured with the request and
        // installed on the recorder.
        val callback = target as RecorderSurfaceCallback
        val request = payload as SurfaceRequestInfo
        val currentOldSurface = payload2 as TimebaseType
        val recorder = callback.recorder as VideoRecorder
        if (!request.isServiced()) {
            val currentSession = recorder.encoderSession
            val executor: RecorderExecutor = recorder.sequentialExecutor
            // A session already configured with this request keeps it
            val isConfiguredWithRequest = when (currentSession.state.ordinal) {
                0, 2, 4 -> false
                1, 3 -> currentSession.surfaceRequest === request
                else -> throw IllegalStateException("State " + currentSession.state + " is not handled")
            }
            if (!isConfiguredWithRequest) {
                // create new pending session
                val newSession = EncoderSession(recorder.encoderFactory, executor, recorder.encoderExecutor)
                val dynamicRange = VideoRecorder.currentValue(recorder.encoderSpecSource) as EncoderSpec
                val isSurfaceProcessingEnabled: EncoderProfile = recorder.encoderProfile
                val startFuture =
                    if (newSession.state.ordinal != 0) {
                        val e = IllegalStateException("configure() shouldn't be called in " + newSession.state)
                        FailedFuture(e, 1)
                    } else {
                        newSession.state = SessionState.INITIALIZING
                        newSession.surfaceRequest = request
                        Logger3.debug("VideoEncoderSession", "Create VideoEncoderSession: $newSession")
                        newSession.readyFuture = FutureAdapter.getFuture(SessionResolver(newSession, 0))
                        newSession.releasedFuture = FutureAdapter.getFuture(SessionResolver(newSession, 1))
                        val streamInfoFuture: AdapterFuture = FutureAdapter.getFuture(
                            EncoderConfigureResolver(newSession, request, currentOldSurface, isSurfaceProcessingEnabled, dynamicRange)
                        )
                        // The session's own executor runs the stream-info callback, while
                        // `startFuture` is the result of `nonCancellable` over that same future.
                        Future2.addCallback(streamInfoFuture, SessionFutureCallback(newSession, 5), newSession.executor)
                        Future2.nonCancellable(streamInfoFuture)
                    }

                // The new session is installed before configuration completes, so a later request
                // is checked against its state.
                recorder.encoderSession = newSession
                // `SessionConfiguredCallback` runs on the recorder's sequential executor, not on
                // the session's executor.
                Future2.addCallback(startFuture, SessionConfiguredCallback(callback, 24, newSession, false), executor)
                return
            }
        }
        // Reached both for serviced requests and for a session already configured with this
        // request.
        Logger3.warn(
            "Recorder",
            "Ignore the SurfaceRequest $request isServiced: ${request.isServiced()} VideoEncoderSession: ${recorder.encoderSession} has been configured with a persistent in-progress recording."
        )
    }

    // 20: request finished remove from list
    private fun run20() {
        val clazzProcess = target as RequestTracker
        val requesterTag = payload as RequestListenerInfo
        val future = payload2 as FutureResult<*>
        // The future is removed from `pendingRequests` by `equals`; if it is absent, the list is
        // left as it was.
        Log.d("RequestMonitor", "RequestListener $requesterTag done $clazzProcess")
        (clazzProcess.pendingRequests as MutableList<Any?>).remove(future)
    }

    // 21: iamResult -> process user data
    private fun run21() {
        // The SDK instance and the user data go unchanged to the application's static handler.
        val app = target as SalesIQApplication
        val hasUserData = payload as IAMOAuth2SDK
        val result = payload2 as UserData
        SalesIQApplication.handleUserData(app, hasUserData, result)
    }

    // 22: passes a string and a list to the start chat fragment
    private fun run22() {
        val fragment = target as StartUserChatFragment
        val color = payload as String
        val list = payload2
        // The unchecked cast accepts any List; a non-list `payload2` throws.
        StartUserChatFragment.onDepartmentsLoaded(fragment, color, list as List<Any?>)
    }

    // 23: hands a map entry to its handler
    private fun run23() {
        // The entry goes to `handleEntry` together with its target, with no other work.
        val feature = target as MapEntryHandler
        val manager = payload as EntryTarget
        val state = payload2 as Map.Entry<*, *>
        feature.handleEntry(manager, state)
    }

    // 24: handles a new surface request for the surface view
    private fun run24() {
        // Any previous request is cancelled first. If an invalidation was pending, the flag is
        // cleared and the new request is refused and completed with null. Otherwise the request is
        // stored with its listener and size, and completed at once if possible.
        val recorder = target as SurfaceViewPreview
        val session = payload as SurfaceRequestInfo
        val isSurfaceProcessingEnabled = payload2 as SurfaceListener
        recorder.surfaceCallback.apply {
            this.cancelPreviousRequest()
            if (this.pendingInvalidation) {
                this.pendingInvalidation = false
                session.willNotProvideSurface()
                session.surfaceCompleter.complete(null)
            } else {
                this.surfaceRequest = session
                this.surfaceListener = isSurfaceProcessingEnabled
                val resolution: Size = session.resolution
                this.targetSize = resolution
                this.surfaceProvided = false
                if (!this.tryToComplete()) {
                    Logger3.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                    // `setFixedSize` asks the SurfaceView for a surface of exactly the request's
                    // resolution, for example 1280x720, for the stored request to use.
                    this.preview.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                }
            }
        }
    }

    // 25: surface cancellation path: mark done and remove callbacks
    private fun run25() {
        // The main-thread check result is passed to `checkState` first. Then the flag is set, and
        // the update is removed from both the owner's `pendingUpdates` and `updateRequests`.
        val completedFlag = target as AtomicBoolean
        val recorderSession = payload as SurfaceUpdateTracker
        val recordingStats = payload2 as SurfaceUpdate

        Preconditions2.isMainThread().let { ok: Boolean ->
            HowLong5.checkState("Surface update cancellation should only occur on main thread.", ok)
            completedFlag.set(true)
            (recorderSession.owner.pendingUpdates as ArrayList<Any?>).remove(recordingStats)
            recorderSession.updateRequests.remove(recordingStats)
        }
    }

    // 26: VideoFileRenderer frame writer
    private fun run26() {
        // The I420 buffer and its frame go unchanged to the renderer's static `d` method.
        val renderer = target as VideoFileRenderer
        val i420Buffer = payload as VideoFrame.I420Buffer
        val videoFrame = payload2 as VideoFrame
        VideoFileRenderer.d(renderer, i420Buffer, videoFrame)
    }

    // 27: sends event 1022 through the event dispatcher
    private fun run27() {
        // A single event time is created per call and passed both to `sendEvent` and into the
        // `EventInvocation`, so both carry the same timestamp.
        val adapterWrapper = target as VideoEventRelay
        val methodCallItem = payload as FileType
        val result = payload2 as EventExtra
        val innerAdapter: EventSink = adapterWrapper.eventTarget
        val invoke: EventDispatcher = innerAdapter.owner.eventDispatcher
        val eventTime: EventTimestamp = invoke.createEventTime()
        invoke.sendEvent(eventTime, 1022, EventInvocation(eventTime, methodCallItem, result, 1))
    }

    // default: zoom update, failing when the camera is not active
    private fun runZoom() {
        // When inactive, the zoom state is reset to ratio 1.0 and snapshotted, the live state gets
        // that snapshot, and the completer fails. When active, the requested ratio and the
        // completer go to the zoom implementation and the session config is refreshed.
        val zoomCtrl = target as ZoomControl
        val completer = payload as Completer
        val zoomState = payload2 as ZoomValue
        if (!zoomCtrl.isActive) {
            // The reset and the snapshot are taken under the state object's own lock, so other
            // code locking it sees both or neither.
            val snapshot: ZoomValue = synchronized(zoomCtrl.zoomState as ZoomStateImpl) {
                (zoomCtrl.zoomState as ZoomStateImpl).setZoomRatio(1.0f)
                ZoomValue.from(zoomCtrl.zoomState as ZoomStateImpl)
            }
            zoomCtrl.updateLiveState(snapshot)
            completer.setException(CameraException("Camera is not active."))
        } else {
            (zoomCtrl.zoomImpl as ZoomImpl).setZoomRatio(zoomState.ratio, completer)
            // Called after `setZoomRatio`, so the session config is refreshed after the ratio has
            // been handed over.
            zoomCtrl.cameraControl.updateSessionConfig()
        }
    }
}
