/*
 * Runs one of many unrelated jobs chosen by taskId, casting arg and extra to whatever types that
 * branch needs; any taskId outside 0 to 27 is handed to a new TaskRunnable3 built from the same
 * three values. The jobs include delivering future results to callbacks, committing list diffs,
 * scheduling work, sending telemetry, preparing a decoder, finishing live chat setup, resuming
 * coroutines and draining a task queue fairly. Branches 18 and 21 can re-post this same object, so
 * run may be called several times on one instance, and in branch 21 arg changes between calls.
 * toString gives custom text only for taskIds 0 and 14. The secondary constructors reorder their
 * parameters into (taskId, arg, extra).
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.WorkSpec
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.EmailFragment
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.wms.common.HttpDataWraper
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Hashtable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.locks.LockSupport
import kotlin.Result
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/**
 * The kinds of the merged class TaskRunnable3 that no file of the start set constructs; any other kind is
 * TaskRunnable3's.
 * One Runnable for many unrelated jobs, chosen by taskId. arg and extra have a different type in
 * each branch, and a mismatch throws ClassCastException. arg is a var because branch 21 replaces
 * it.
 */
class TaskRunnable3Rest(
    val taskId: Int,
    var arg: Any?,
    val extra: Any?,
) : Runnable {
    /**
     * Each branch casts arg and extra itself, so the taskId chosen at construction must match the
     * values passed. A return inside a branch leaves run entirely.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val callback = extra as ResultCallback
                // Failures go to onFailure and the method returns, so onSuccess is reached only
                // when getDone returned normally. An ExecutionException is unwrapped to its cause,
                // or passed itself when the cause is null.
                val value = try {
                    AppUtils.getDone(arg as Future<*>)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(value)
            }
            1 -> {
                val holder: DirectHolder = arg as DirectHolder
                val mapChange: ReplaceProvider = extra as ReplaceProvider
                // The provider computes the replacement from the holder itself, and
                // holder.direct.replace receives it.
                holder.direct.replace(mapChange.provide(holder))
            }
            2 -> {
                val transitionState1: AnimationState = arg as AnimationState
                val transition1: PopupState = extra as PopupState
                // The anchor's dismiss listener, when both exist, is told before any state is
                // stored.
                transition1.anchor?.let { anchor -> anchor.listener?.onDismiss(anchor) }
                val popupView1: View? = transition1.view as View?
                if (!(popupView1 == null || popupView1.windowToken == null)) {
                    // A hidden state is started and stored only if it has a listener, so a hidden
                    // state without one is dropped. A visible state is stored as it is.
                    if (!transitionState1.isVisible()) {
                        transitionState1.listener?.also {
                            transitionState1.startAnimation(0, 0, false, false)
                            transition1.state = transitionState1
                        }
                    } else {
                        transition1.state = transitionState1
                    }
                }
                // pending is cleared on every path, including a detached or missing view.
                transition1.pending = null
            }
            3 -> {
                val callbacks = arg as RecreationCallbacks
                // extra is stored without a cast, so any type is accepted as the listener.
                callbacks.listener = extra
            }
            4 -> {
                val application = arg as Application
                val callbacks = extra as RecreationCallbacks
                application.unregisterActivityLifecycleCallbacks(callbacks)
            }
            5 -> {
                val host = arg
                val token = extra
                try {
                    val method: Method? = RecreationMethods.performStopMethod
                    // The reflective call with a reason string is preferred;
                    // performStopMethodLegacy, without the reason, is used when performStopMethod
                    // is null.
                    if (method != null) method.invoke(host, token, false, "AppCompat recreation") else RecreationMethods.performStopMethodLegacy.invoke(host, token, false)
                } catch (e: RuntimeException) {
                    // Only an exception whose class is exactly RuntimeException and whose message
                    // starts with "Unable to stop" is rethrown. Other RuntimeExceptions are
                    // swallowed without a log, and any other Throwable is only logged.
                    if (e.javaClass == RuntimeException::class.java && e.message != null && e.message!!.startsWith("Unable to stop")) {
                        throw e
                    }
                } catch (th2: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th2)
                }
            }
            6 -> {
                val diffTask = extra as DiffTask
                val callback = diffTask.callback as DiffState
                // A generation mismatch means a newer diff started after this one, so the result
                // is discarded and the list is left untouched.
                if (callback.generation == diffTask.generation) {
                    val tempdata = diffTask.temp
                    val r = arg as ListDiffResult
                    val listener = diffTask.tempdata as Runnable
                    // The previous list is captured before replacement so commitList receives both
                    // the old and the new list.
                    val mOldList = callback.state
                    // oldList holds the mutable tempdata and state holds a read-only view of the
                    // same list; both are set before dispatchUpdatesToCallback runs.
                    callback.oldList = tempdata
                    callback.state = Collections.unmodifiableList(tempdata)
                    r.dispatchUpdatesToCallback(callback.result)
                    callback.commitList(mOldList, listener)
                }

            }
            7 -> {
                val cardCallback = arg as CallbackAdapter2
                val typeface = extra as Typeface
                // A null target means nothing is waiting, and the typeface is dropped.
                val card = cardCallback.target as TypefaceTarget?
                card?.onTypefaceLoaded(typeface)
            }
            8 -> {
                try {
                    // Waits for the result without being interrupted, then completes the holder's
                    // completer. Cancellation of the source cancels the holder instead, and an
                    // execution failure passes on its cause.
                    val futureResult = AppUtils.getUninterruptibly(arg as FutureResult<*>)
                    (extra as FutureHolder).completer?.set(futureResult)
                } catch (cancellation: CancellationException) {
                    (extra as FutureHolder).let {
                        it.cancel(false)
                    }
                } catch (throwable: ExecutionException) {
                    (extra as FutureHolder).let {
                        // Other exceptions are not caught here, but the finally block still clears
                        // pending before they propagate.
                        it.completer?.setException(throwable.cause)
                    }
                } finally {
                    (extra as FutureHolder).pending = null
                }
            }
            9 -> {
                val tag: String = WorkScheduler.TAG
                val id: String = (arg as WorkSpec).id
                // The WorkSpec id is logged under the scheduler's tag before the same WorkSpec is
                // handed to its scheduler.
                AppLogger2.getInstance().log(tag, "Scheduling work $id")
                (extra as WorkScheduler).scheduler.schedule(arg as WorkSpec)
            }
            10 -> {
                // A null or empty table skips the whole update, including the fragment refresh.
                if (arg != null && !(arg as Hashtable<*, *>).isEmpty()) {
                    val uri: Uri = SalesIQContract.IntegDataImpl.CONTENT_URI
                    // The table is turned into one string and written to the ZSUPPORT_EMAILS
                    // column of the rows matching SOID, after which the email fragment reloads.
                    val stringifiedEmails = HttpDataWraper.getString(arg as Hashtable<*, *>)
                    val columnValuesToSet = ContentValues()
                    columnValuesToSet.put("ZSUPPORT_EMAILS", stringifiedEmails)
                    CursorUtility.update(
                        SalesIQApplication.getAppContentResolver(), uri, columnValuesToSet,
                        "SOID =? ",
                        arrayOf(
                            StringBuilders.finish(StringBuilder(), "")
                        )
                    )
                    ((extra as PexResponseHandler2).fragment as EmailFragment).refreshZSupportEmails()
                }
            }
            11 -> {
                try {
                    val client = (extra as LayoutNodeDrawer).telemetry as TelemetrySender
                    val events = arg as ArrayList<*>
                    val state = client.stateHolder.getState()
                    // Events are sent only when the state is ENABLED and the permission is
                    // granted; otherwise they are dropped without a retry.
                    if (EnabledState.ENABLED == state && PermissionUtil.isGranted(TelemetrySender.PERMISSION)) {
                        client.sendEvents(events, false)
                    }
                } catch (throwable: Throwable) {
                    // Any Throwable, including a failed cast, is logged rather than thrown.
                    Log.e("EventsQueue", throwable.toString())
                }
            }
            12 -> {
                val drawState = FirstDrawState.getInstance()
                ThreadChecks.checkMainThread()
                // The global first-draw flag is set before this listener's own flag. arg is
                // removed from the view's tree observer, so it gets no further onDraw calls.
                drawState.firstDrawDone.set(true)
                (extra as ViewDrawListener).state.flag = true
                (extra as ViewDrawListener).view.viewTreeObserver.removeOnDrawListener(arg as ViewDrawListener)
                (extra as ViewDrawListener).state.entries.clear()
            }
            13 -> {
                try {
                    // Decoding runs only while no region is cached, so a later run after success
                    // or failure only unparks the thread.
                    if ((extra as BitmapDecoder).cachedRegion == null) {
                        val reader = (extra as BitmapDecoder).reader
                        // The first run wraps the source buffer, rewound to position 0, in a new
                        // reader. Later runs reset the existing reader's stream so decoding starts
                        // again from the beginning.
                        if (reader == null) {
                            val buffer: ByteBuffer = (extra as BitmapDecoder).source.buffer
                            (buffer as Buffer).position(0)
                            val input = ByteBufferInput(buffer, 1)
                            (extra as BitmapDecoder).reader = BufferDecoder(input)
                        } else {
                            (reader.delegate as ResettableStream).reset()
                        }
                        with(extra as BitmapDecoder) {
                            applyResult(decode(this.reader))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // On any exception the cached region becomes EMPTY_RECT, so later runs skip
                    // decoding.
                    Log.e("r", Log.getStackTraceString(e))
                    (extra as BitmapDecoder).cachedRegion = BitmapDecoder.EMPTY_RECT
                } finally {
                    // The waiting thread passed as arg is unparked on every outcome; unpark does
                    // nothing when arg is null.
                    LockSupport.unpark(arg as Thread?)
                }
            }
            14 -> {
                val callback = extra as ValueCallback
                val future = arg as Future<*>
                // A FailureAccessFuture can report its failure directly, and getDone is used only
                // when that returns null.
                if (future is FailureAccessFuture) {
                    val failure = future.tryInternalFastPathGetFailure()
                    if (failure != null) {
                        callback.onFailure(failure)
                        return
                    }
                }
                // Every Throwable from getDone goes to onFailure; an ExecutionException passes
                // only its cause.
                val value = try {
                    FutureValues.getDone(future)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(value)
            }
            15 -> {
                val task = extra as InitCompletionTask
                try {
                    // propertiesLoaded is set first, so it stays true even if a later step throws
                    // into the catch.
                    LiveChatFlags.propertiesLoaded = true
                    val handler = LibraryPropertiesStore.handler
                    if (handler != null) {
                        handler.save(arg as Hashtable<*, *>, "libraryproperties")
                    }
                    // Listeners are told in order: first the task's own listener, then the
                    // application manager's init listener, which is cleared after onSuccess so it
                    // fires only once.
                    LiveChatUtil.triggerInitListener(true, null, task.listener)
                    if (ZohoLiveChat.getApplicationManager().initListener != null) {
                        ZohoLiveChat.getApplicationManager().initListener.onSuccess()
                        ZohoLiveChat.getApplicationManager().initListener = null
                    }
                    // Any Exception along the way is logged, and the steps after it are skipped.
                    LiveChatSetup.complete(true, task.options)
                    LiveChatSync.refresh(false)
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
            16 -> {
                val thread = extra as ExecutorThread
                // StrictMode thread policy is per thread, so from here on any network access on
                // this worker thread kills the process, also during later jobs run on it.
                if (thread.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (arg as Runnable).run()
                } catch (e: Throwable) {
                    // A throwing job is logged only when the tag's ERROR level is loggable, and
                    // the worker thread carries on either way.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e)
                    }
                }
            }
            // Resumes the continuation with Unit on the dispatcher given in extra.
            17 -> (arg as DispatchableContinuation).resumeOn(extra as TaskDispatcher, Unit)
            18 -> {
                val holder: AnimatedFractionHolder = (arg as AnimatedFractionHolder)
                val vh: RecyclerView.ViewHolder = holder.viewHolder

                val helper: AnimationHelper = extra as AnimationHelper
                val rv = helper.recyclerView
                // Gives up silently when the view is missing or detached, the swipe was cancelled,
                // or the holder has no adapter position.
                if (rv == null || !rv.isAttachedToWindow || holder.cancelled || vh.absoluteAdapterPosition == RecyclerView.NO_POSITION) return
                val anim = rv.itemAnimator
                // onSwiped runs only when no item animation is running and every pending holder
                // has finished. For example, with three pending holders where the second has not
                // finished, the loop breaks at i = 1 and this runnable is posted again to retry.
                // An empty list calls onSwiped at once.
                if (anim == null || !anim.isRunning(null)) {
                    val n = helper.pending.size
                    var i = 0
                    while (true) {
                        if (i >= n) {
                            helper.swipeCallback.onSwiped(vh)
                            return
                        }
                        val fh = helper.pending[i] as AnimatedFractionHolder
                        if (!fh.finished) {
                            break
                        }
                        i++
                    }
                }
                rv.post(this)
            }
            // Resumes the intercepted continuation with the Throwable in extra as its failure.
            19 -> (arg as SuspendedCall).intercepted().resumeWith(Result.failure(extra as Throwable))
            20 -> {
                try {
                    // Does the same saving and setup completion as branch 15, but without setting
                    // propertiesLoaded or notifying the init listeners; extra is the InitOptions
                    // itself.
                    val handler = LibraryPropertiesStore.handler
                    if (handler != null) {
                        handler.save(arg as Hashtable<*, *>, "libraryproperties")
                    }
                    LiveChatSetup.complete(true, extra as InitOptions)
                    LiveChatSync.refresh(false)
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
            21 -> {
                val queue = extra as LimitedTaskQueue
                val dispatcher = queue.dispatcher
                // fairness counts the tasks run during this call.
                var fairness = 0
                // after 16 tasks, hand the worker back if the dispatcher needs to dispatch
                do {
                    try {
                        (arg as Runnable).run()
                    } catch (e: Throwable) {
                        // A throwing task goes to the coroutine error handler, and the loop moves
                        // on to the next task.
                        CoroutineErrors.handle(EmptyCoroutineContext, e)
                    }
                    // The next task replaces arg, so a re-dispatched run starts with it. When no
                    // task remains, the method returns without re-dispatching.
                    val next = queue.nextTaskOrRelease() ?: return
                    arg = next
                } while (++fairness < 16 || !dispatcher.isDispatchNeeded(queue))
                // Re-posting this same runnable, holding the updated arg, lets other work on the
                // dispatcher run first.
                dispatcher.dispatch(queue, this)
            }
            // Branches 22 and 23 differ only in the boolean passed to sendEvents (false here, true
            // there) and in casting to ArrayList or to List.
            22 -> {
                try {
                    (extra as TelemetrySender).sendEvents(arg as ArrayList<*>, false)
                } catch (e: Throwable) {
                    // Failures, including failed casts, are logged and not rethrown.
                    Log.e("MapboxTelemetry", e.toString())
                }
            }
            23 -> {
                try {
                    (extra as TelemetrySender).sendEvents(arg as List<*>, true)
                } catch (e: Throwable) {
                    Log.e("MapboxTelemetry", e.toString())
                }
            }
            24 -> (extra as WorkTarget).handle(arg as WorkItem)
            25 -> {
                val task = extra as LoadTask
                val result = arg
                // A cancelled task matters only if it is the loader's cancellingTask. In that case
                // the slot is freed, the pending task starts and the result is discarded.
                if (task.cancelled.get()) {
                    val loader = task.loader
                    if (loader.cancellingTask === task) {
                        SystemClock.uptimeMillis()
                        loader.cancellingTask = null
                        loader.executePendingTask()
                    }
                } else {
                    val loader = task.loader
                    // A task that is neither current nor cancelling is stale and has no effect
                    // except being marked finished.
                    if (loader.currentTask !== task) {
                        if (loader.cancellingTask === task) {
                            SystemClock.uptimeMillis()
                            loader.cancellingTask = null
                            loader.executePendingTask()
                        }
                    } else if (!loader.abandoned) {
                        SystemClock.uptimeMillis()
                        loader.currentTask = null
                        val data = loader.resultData
                        if (data != null) {
                            // The result goes through l on the main looper and through i on any
                            // other thread.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                data.l(result)
                            } else {
                                data.i(result)
                            }
                        }
                    }
                }
                // Every path ends with the task marked FINISHED.
                task.status = TaskStatus.FINISHED
            }
            // Enqueues the request on its owner's queue.
            26 -> (extra as RequestOwner).queue.enqueue(arg as QueuedRequest)
            27 -> {
                val connection = extra as WmsConnection
                val request = arg as WmsRequest
                try {
                    // Only a request with status 0 can be sent, so a second run on the same
                    // request fails here with 107.
                    if (request.status != 0) {
                        throw WmsException(107, "Invalid State")
                    }
                    // Any connection state other than 1 is set to -1 before the failure is raised.
                    if (connection.state != 1) {
                        connection.state = -1
                        throw WmsException(101, "No connection available")
                    }
                    // The request is stored, tracked and set to status 1 before the send, so a
                    // SocketWriteException leaves it in pendingRequests with status 1.
                    connection.pendingRequests.put(request.id, request)
                    connection.requestTracker.track(request)
                    request.status = 1
                    connection.socket.send(JsonUtils.toJson(request.toPayload()))
                } catch (e: WmsException) {
                    // Both failure types are only logged, and nothing is thrown to the caller.
                    LiveChatUtil.log(e.message)
                } catch (e: SocketWriteException) {
                    LiveChatUtil.log(e)
                }
            }
            else -> TaskRunnable3(taskId, arg, extra).run()
        }
    }

    /**
     * Only taskIds 0 and 14 get custom text; all others use the default toString.
     */
    override fun toString(): String {
        return when (taskId) {
            0 -> {
                "${TaskRunnable3Rest::class.java.simpleName},${extra as ResultCallback}"
            }
            14 -> {
                // appends the callback to the end of the description chain
                val builder = Descriptions.builderFor(this)
                val callback = extra as ValueCallback
                // The old tail's next is linked before tail moves, so the chain keeps the new
                // entry reachable from the builder.
                val entry = LinkedValue(6, false)
                (builder.tail as LinkedValue).next = entry
                builder.tail = entry
                entry.value = callback
                builder.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Reorders its parameters into the primary constructor; flag is not used.
     */
    constructor(extra: Any?, taskId: Int, arg: Any?, flag: Boolean) : this(taskId, arg, extra)

    /**
     * Fixes taskId to 18, the swipe branch; position is not used.
     */
    constructor(helper: AnimationHelper, holder: AnimatedFractionHolder, position: Int) : this(18, holder, helper)
}
